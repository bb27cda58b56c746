/*
 * Robolectric tests of the main screen. They cover the start-up dialogs, the decoder shown from
 * preferences, opening a guide through the menu and the explorer, and filtering the list by slot,
 * channel, category and day. They also cover the on-air-only mode, broken or incomplete guides,
 * and folder navigation in the explorer. Most cases load the GuideDuJour guide and read the list
 * back with titres.
 */
package cysavel.guideXMLTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telephone.Demarrage.choisir;
import static telephone.Demarrage.texte;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cysavel.Explorer.AndroidExplorer;
import cysavel.Programmes.ProgDetails;
import cysavel.Programmes.Programme;
import telephone.Telephone;

@RunWith(RobolectricTestRunner.class)
public class MainXMLTVTest {

    /**
     * Reads the titles in list order from the adapter, not from drawn rows.
     */
    static List<String> titres(MainXMLTV main) {
        ListView liste = main.findViewById(R.id.listProgs);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < liste.getCount(); i++) t.add(((Programme) liste.getItemAtPosition(i)).getTitle());
        return t;
    }

    @Test
    public void demarre_et_montre_le_decodeur_de_sa_preference() {
        // Operator preference "3" sets the decoder name shown; the start-up message appears and
        // the app stays open.
        GuideDuJour.preference("pref_operateur_tv", "3");
        Telephone.allumer();
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        assertEquals("ZEOP", texte(main, R.id.txtdecodeur));
        assertEquals("Maj ou Téléchargez la dernière version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(main.isFinishing());
    }

    @Test
    public void dialogues_de_demarrage_ferment_l_application() {
        // An SDK_INT of 18 makes the incompatible-version message the second dialog; confirming
        // the first dialog closes the app.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        Telephone.allumer();
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        List<String> messages = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) messages.add(shadowOf((AlertDialog) d).getMessage().toString());
        assertEquals("Version d'Android non compatible..\nTéléchargez la version 4.0.3", messages.get(1));
        ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Telephone.attendre(() -> true);
        assertTrue(main.isFinishing());
    }

    @Test
    public void ouvre_un_fichier_par_le_menu_et_l_explorateur() throws Exception {
        MainXMLTV main = GuideDuJour.ouvrir();
        assertEquals("guide.xml", texte(main, R.id.txtfichier));
        Spinner chaines = main.findViewById(R.id.spinchannels);
        // Four entries for the guide's three channels.
        assertEquals(4, chaines.getCount());
        assertEquals("13e rue\n", chaines.getItemAtPosition(2));
        Spinner jours = main.findViewById(R.id.spindate);
        // The day spinner starts on today's day of the month.
        assertEquals(GuideDuJour.JOUR.substring(6), jours.getSelectedItem());
        // La catégorie préférée par défaut, Film, est choisie
        assertEquals("Film", ((Spinner) main.findViewById(R.id.spinCat)).getSelectedItem());
        // All slots with category Film leave only today's film, since Demain is tomorrow.
        choisir(main, R.id.spinplage, 0);
        assertEquals(List.of("Le film"), titres(main));
        ListView liste = main.findViewById(R.id.listProgs);
        TextView dthr = liste.getAdapter().getView(0, null, liste).findViewById(R.id.prgdthr);
        // Each row shows "dd/MM  HH:mm-HH:mm", with two spaces.
        assertEquals(GuideDuJour.JOUR.substring(6) + "/" + GuideDuJour.JOUR.substring(4, 6) + "  20:45-22:30", dthr.getText().toString());
    }

    @Test
    public void filtre_par_plage_chaine_categorie_et_jour() throws Exception {
        MainXMLTV main = GuideDuJour.ouvrir();
        choisir(main, R.id.spinCat, 0);
        choisir(main, R.id.spinplage, 0);
        // Rangés par heure de début
        assertEquals(List.of("Journée", "Matin", "Le film", "Tard"), titres(main));
        // Slot index 2 keeps 8–11 h, so only Matin at 09:00; index 1 keeps 0–7 h, so only Journée
        // at 00:00.
        choisir(main, R.id.spinplage, 2);
        assertEquals(List.of("Matin"), titres(main));
        choisir(main, R.id.spinplage, 1);
        assertEquals(List.of("Journée"), titres(main));
        choisir(main, R.id.spinplage, 0);
        choisir(main, R.id.spinchannels, 2);
        assertEquals(List.of("Le film"), titres(main));
        // Day index 0 drops the day filter and adds tomorrow's programme on the same channel.
        choisir(main, R.id.spindate, 0);
        assertEquals(List.of("Le film", "Demain"), titres(main));
        choisir(main, R.id.spinchannels, 0);
        // Category index 1, on all channels and days, leaves only Matin.
        choisir(main, R.id.spinCat, 1);
        assertEquals(List.of("Matin"), titres(main));
    }

    @Test
    public void que_les_programmes_en_cours() throws Exception {
        // pref_qlpec lists only programmes on air now; Journée spans the whole day, so it is the
        // one listed.
        GuideDuJour.preference("pref_qlpec", true);
        MainXMLTV main = GuideDuJour.ouvrir();
        choisir(main, R.id.spinCat, 0);
        choisir(main, R.id.spinplage, 0);
        assertEquals(List.of("Journée"), titres(main));
        ListView liste = main.findViewById(R.id.listProgs);
        TextView titre = liste.getAdapter().getView(0, null, liste).findViewById(R.id.prgtitre);
        // The titles of on-air rows are drawn in opaque white, 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF, titre.getCurrentTextColor());
    }

    @Test
    public void guide_illisible_incomplet_ou_par_son_adresse() throws Exception {
        MainXMLTV main = GuideDuJour.ouvrir();
        // Un fichier illisible le dit et laisse ouvert le guide d'avant
        GuideDuJour.ouvrir(main, "casse.xml", "<tv><programme");
        assertEquals("Fichier XMLTV illisible :\ncasse.xml", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("guide.xml", texte(main, R.id.txtfichier));
        // The earlier guide keeps its Film category, so with all slots Le film is still the only
        // title.
        choisir(main, R.id.spinplage, 0);
        assertEquals(List.of("Le film"), titres(main));

        // Un programme sans catégorie ni durée est listé et ses détails s'ouvrent
        GuideDuJour.ouvrir(main, "incomplet.xml", "<tv><channel id=\"TF11.kazer.org\"><display-name>TF1</display-name></channel>"
                + "<programme start=\"" + GuideDuJour.JOUR + "090000 +0100\" stop=\"" + GuideDuJour.JOUR + "100000 +0100\" channel=\"TF11.kazer.org\">"
                + "<title>Sans rien</title></programme></tv>");
        choisir(main, R.id.spinCat, 0);
        assertEquals(List.of("Sans rien"), titres(main));
        shadowOf((ListView) main.findViewById(R.id.listProgs)).performItemClick(0);
        ProgDetails d = Telephone.suivant(main);
        // With no category, year or length, the header text begins straight at "programmation: ".
        assertTrue(texte(d, R.id.txtentetedesc).startsWith("programmation: "));

        // Le lecteur lit aussi un guide donné par son adresse
        File guide = new File(AndroidExplorer.root, "guide.xml");
        // Five programmes, the contents of the guide.xml that ouvrir wrote.
        assertEquals(5, new SaxFeedParser(guide.toURI().toString()).parse_XMLTV().prgs.size());
    }

    @Test
    public void l_explorateur_ouvre_un_dossier() throws Exception {
        Telephone.allumer();
        Robolectric.buildActivity(MainXMLTV.class).setup();
        // A subfolder is listed with a trailing slash.
        File sous = new File(AndroidExplorer.root, "archives");
        sous.mkdirs();
        GuideDuJour.ecrire(sous, "ancien.xml", "<tv/>");
        AndroidExplorer explorateur = Robolectric.buildActivity(AndroidExplorer.class).setup().get();
        ListView fichiers = explorateur.getListView();
        assertEquals("archives/", fichiers.getItemAtPosition(0));
        shadowOf(fichiers).performItemClick(0);
        // Inside it, "../" leads back up and the file follows in sorted order.
        assertEquals("../", fichiers.getItemAtPosition(0));
        assertEquals("ancien.xml", fichiers.getItemAtPosition(1));
        assertTrue(texte(explorateur, R.id.path).endsWith("XMLTV/archives"));
        // Clicking a file finishes the explorer and returns its path as the result Uri.
        shadowOf(fichiers).performItemClick(1);
        assertTrue(explorateur.isFinishing());
        assertTrue(shadowOf(explorateur).getResultIntent().getData().getPath().endsWith("archives/ancien.xml"));
    }
}
