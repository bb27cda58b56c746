/*
 * Runs the app under Robolectric to check the preference screen, the information screen, and the
 * settings that MainXMLTV reads when it starts. Screens are opened by clicking a menu item and
 * then calling Telephone.suivant, which builds whatever screen the parent last requested, so each
 * suivant must follow its click. Telephone.retour hands the child's result back to the parent and
 * then idles the main looper, so the asserts that follow see the updated screen.
 */
package cysavel.guideXMLTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telephone.Demarrage.texte;

import android.preference.ListPreference;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cysavel.Explorer.AndroidExplorer;
import cysavel.Telecommandes.Decodeur_parent;
import telephone.Telephone;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void ecran_des_preferences() {
        Telephone.allumer();
        // Sets API level 23 and registers a new ConsumerIrManager, with its recorded frequencies
        // and patterns cleared, before MainXMLTV is built.
        Telephone.emetteurIR(23);
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_prefs);
        SetPreferenceActivity prefs = Telephone.suivant(main);
        for (String cle : new String[]{"pref_dossficxmltv", "pref_catpref", "pref_keyxmltv", "pref_qlpec", "pref_ouvrirxml", "pref_nptcj"}) {
            assertNotNull(cle, prefs.findPreference(cle));
        }
        ListPreference operateur = (ListPreference) prefs.findPreference("pref_operateur_tv");
        // CANALSAT is the entry for operator value 0, as the third test also expects.
        assertEquals("CANALSAT", operateur.getEntry());
        // Value 1 is SFR. After the back press and retour, main must show SFR, and the
        // remote-control screen it opens must load the SFR infrared code class.
        operateur.setValue("1");
        prefs.onBackPressed();
        // demandes keeps the request code only when prefs was started for a result; otherwise,
        // retour passes null to onActivityResult.
        Telephone.retour(main, prefs);
        assertEquals("SFR", texte(main, R.id.txtdecodeur));
        main.findViewById(R.id.btopentelecom).performClick();
        Decodeur_parent telecommande = Telephone.suivant(main);
        assertEquals("cysavel.ir.ircodes.decodeurs.Decodeur_SFR_ir", telecommande.clsCodesIR.ClsName);
        assertEquals("DECODEUR SFR", texte(telecommande, R.id.txtmodeledecodeur));
    }

    @Test
    public void ecran_d_informations() {
        Telephone.allumer();
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Infos infos = Telephone.suivant(main);
        // The information screen shows the txtinfo string unchanged.
        assertEquals(main.getString(R.string.txtinfo), texte(infos, R.id.textinfo));
        assertTrue(main.getString(R.string.txtinfo).startsWith("Guide XMLTV"));
    }

    @Test
    public void preferences_lues_au_demarrage() throws Exception {
        // Opérateurs 0 à 3 ; une autre valeur garde le décodeur précédent
        String[] noms = {"CANALSAT", "SFR", "ORANGE", "ZEOP"};
        for (int i = 0; i < 4; i++) {
            GuideDuJour.preference("pref_operateur_tv", Integer.toString(i));
            // A new MainXMLTV is built on each pass, so each assert checks the preference as it is
            // read at start.
            assertEquals(noms[i], texte(Robolectric.buildActivity(MainXMLTV.class).setup().get(), R.id.txtdecodeur));
        }
        // Value 7 is outside 0 to 3. The decoder label is empty, and IR_Decodeur names
        // Decodeur_cplus_ir.
        GuideDuJour.preference("pref_operateur_tv", "7");
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        assertEquals("", texte(main, R.id.txtdecodeur));
        assertEquals("cysavel.ir.ircodes.decodeurs.Decodeur_cplus_ir", main.IR_Decodeur);

        // Dossier XMLTV, créé s'il manque
        GuideDuJour.preference("pref_dossficxmltv", "Guides");
        // Mounts storage again and gives AsyncTask a new executor before the next start.
        Telephone.allumer();
        Robolectric.buildActivity(MainXMLTV.class).setup();
        assertEquals("Guides", AndroidExplorer.root.getName());
        assertTrue(AndroidExplorer.root.isDirectory());

        // Ouverture de l'explorateur au démarrage
        GuideDuJour.preference("pref_ouvrirxml", true);
        main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        // Starting MainXMLTV must launch AndroidExplorer as the first activity it starts.
        assertEquals(AndroidExplorer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Catégorie préférée choisie à l'ouverture d'un fichier
        GuideDuJour.preference("pref_ouvrirxml", false);
        GuideDuJour.preference("pref_catpref", "Documentaire");
        main = GuideDuJour.ouvrir();
        assertEquals("Documentaire", ((Spinner) main.findViewById(R.id.spinCat)).getSelectedItem());
    }
}
