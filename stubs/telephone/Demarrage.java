/*
 * Drives the app under Robolectric as a phone user would, but each gesture is a direct call: menu
 * items are clicked through Robolectric shadows, spinners are set with setSelection, and the
 * preference checkbox is set with setChecked before onBackPressed. Without the xmltv system
 * property it stops after printing the shown dialogs and the decoder text.
 */
package telephone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cysavel.Explorer.AndroidExplorer;
import cysavel.guideXMLTV.MainXMLTV;
import cysavel.guideXMLTV.R;
import cysavel.guideXMLTV.SetPreferenceActivity;

/**
 * Stand-in : le lancement de l'application, comme le ferait le téléphone (ce n'est pas un test, et
 * `mvn test` ne le lance pas). MainXMLTV démarre ; avec -Dxmltv=FICHIER, le fichier est mis dans le
 * dossier XMLTV du téléphone et ouvert comme le fait l'utilisateur : menu, explorateur, fichier ;
 * puis la plage, la catégorie, la chaîne et la préférence des programmes en cours changent. Tout ce
 * que montre l'écran est écrit sur la sortie.
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrage {

    @Test
    public void demarrer() throws Exception {
        Telephone.allumer();
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            System.out.println("Dialogue : " + shadowOf((AlertDialog) d).getMessage());
        }
        System.out.println("Décodeur : " + texte(main, R.id.txtdecodeur));

        String xmltv = System.getProperty("xmltv");
        if (xmltv == null || xmltv.isEmpty()) {
            return;
        }
        File source = new File(xmltv);
        Files.copy(source.toPath(), new File(AndroidExplorer.root, source.getName()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        AndroidExplorer explorateur = ouvrirFichier(main, source.getName());
        System.out.println("Explorateur : " + texte(explorateur, R.id.path));
        ListView liste = main.findViewById(R.id.listProgs);
        Telephone.attendre(() -> liste.getAdapter() != null);
        System.out.println("Fichier : " + texte(main, R.id.txtfichier));
        choix(main, "Chaînes", R.id.spinchannels);
        choix(main, "Jours", R.id.spindate);
        choix(main, "Catégories", R.id.spinCat);
        choix(main, "Plages", R.id.spinplage);
        lignes(liste);

        System.out.println("-- Plage : toute la journée, toutes catégories");
        choisir(main, R.id.spinplage, 0);
        choisir(main, R.id.spinCat, 0);
        lignes(liste);
        System.out.println("-- Chaîne : " + String.valueOf(((Spinner) main.findViewById(R.id.spinchannels)).getItemAtPosition(1)).trim());
        choisir(main, R.id.spinchannels, 1);
        lignes(liste);
        choisir(main, R.id.spinchannels, 0);

        System.out.println("-- Préférences : seulement les programmes en cours");
        shadowOf(main).clickMenuItem(R.id.menu_prefs);
        SetPreferenceActivity prefs = Telephone.suivant(main);
        ((CheckBoxPreference) prefs.findPreference("pref_qlpec")).setChecked(true);
        prefs.onBackPressed();
        Telephone.retour(main, prefs);
        lignes(liste);
    }

    /** Ouvre ce fichier du dossier XMLTV par le menu et l'explorateur, comme l'utilisateur. */
    public static AndroidExplorer ouvrirFichier(MainXMLTV main, String nom) {
        shadowOf(main).clickMenuItem(R.id.menu_loadxml);
        AndroidExplorer explorateur = Telephone.suivant(main);
        ListView fichiers = explorateur.getListView();
        for (int i = 0; i < fichiers.getCount(); i++) {
            if (nom.equals(fichiers.getItemAtPosition(i))) {
                shadowOf(fichiers).performItemClick(i);
            }
        }
        Telephone.retour(main, explorateur);
        return explorateur;
    }

    /** Choisit cette position d'un spinner de l'écran, comme l'utilisateur. */
    public static void choisir(android.app.Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        Telephone.attendre(() -> true);
    }

    public static String texte(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void choix(android.app.Activity a, String nom, int id) {
        Spinner s = a.findViewById(id);
        StringBuilder sb = new StringBuilder(nom + " :");
        for (int i = 0; i < s.getCount(); i++) {
            sb.append(i == s.getSelectedItemPosition() ? " [" : " ")
                    .append(String.valueOf(s.getItemAtPosition(i)).trim())
                    .append(i == s.getSelectedItemPosition() ? "]" : "");
        }
        System.out.println(sb);
    }

    private static void lignes(ListView liste) {
        System.out.println("Liste : " + liste.getCount() + " programme(s)");
        for (int i = 0; i < liste.getCount(); i++) {
            View v = liste.getAdapter().getView(i, null, (ViewGroup) liste);
            TextView titre = v.findViewById(R.id.prgtitre);
            // A title in any colour other than opaque white is printed as vert. The progress bar
            // value is printed as it stands before the percent sign, not divided by the bar's
            // maximum.
            System.out.printf("  %s | %s | %s | %s | en cours %d%%%n", titre.getText(),
                    ((TextView) v.findViewById(R.id.prgcat)).getText(),
                    ((TextView) v.findViewById(R.id.prgdthr)).getText(),
                    titre.getCurrentTextColor() == 0xFFFFFFFF ? "blanc" : "vert",
                    ((ProgressBar) v.findViewById(R.id.progressBar1)).getProgress());
        }
    }
}
