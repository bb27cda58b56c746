/*
 * Robolectric tests of downloading a guide from the menu. A local ServeurKazer serves files from a
 * temporary folder, and the app's HTTP traffic is sent to it through the JVM proxy properties. A
 * successful download is saved in the XMLTV folder under a dated name and then opened through the
 * explorer. The error cases cover an unknown key, no network, and a guide that is already open.
 */
package cysavel.Programmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telephone.Demarrage.choisir;
import static telephone.Demarrage.texte;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import cysavel.Explorer.AndroidExplorer;
import cysavel.guideXMLTV.GuideDuJour;
import cysavel.guideXMLTV.MainXMLTV;
import cysavel.guideXMLTV.R;
import kazer.ServeurKazer;
import telephone.Telephone;

@RunWith(RobolectricTestRunner.class)
public class TelechargementTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();
    ServeurKazer kazer;
    File telecharge;
    telechargement ecran;

    @Before
    public void serveur() throws Exception {
        // Only CLE1 has a file on the server, so CLE2 stands for an unknown key.
        GuideDuJour.ecrire(dossier.getRoot(), "CLE1.xml", GuideDuJour.xml());
        kazer = new ServeurKazer(dossier.getRoot());
        // The JDK's HTTP client reads http.proxyHost and http.proxyPort, so plain http requests
        // reach the local server; arret clears them so later tests are unaffected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(kazer.port()));
    }

    @After
    public void arret() {
        kazer.arreter();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Démarre l'application avec cette clé et lance le téléchargement par le menu. */
    MainXMLTV telecharger(String cle) {
        GuideDuJour.preference("pref_keyxmltv", cle);
        Telephone.allumer();
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        // Built after setup, because AndroidExplorer.root is only set once the app has started;
        // the name uses today's date in yyyy-MM-dd.
        telecharge = new File(AndroidExplorer.root, "KAZER_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".xml");
        shadowOf(main).clickMenuItem(R.id.menu_telechargerxml);
        ecran = Telephone.suivant(main);
        // Waiting until the download screen finishes gives either a written file or a failed
        // attempt.
        Telephone.attendre(ecran::isFinishing);
        return main;
    }

    @Test
    public void telecharge_le_guide_puis_l_ouvre() throws Exception {
        MainXMLTV main = telecharger("CLE1");
        // The saved file matches the served guide character for character when read as UTF-8.
        assertEquals(GuideDuJour.xml(), new String(Files.readAllBytes(telecharge.toPath()), "UTF-8"));
        // Handing the download screen's result back to main opens the explorer, whose first entry
        // is the new file; clicking it returns its Uri to main, which fills the list in the
        // background.
        Telephone.retour(main, ecran);
        AndroidExplorer explorateur = Telephone.suivant(main);
        ListView fichiers = explorateur.getListView();
        assertEquals(telecharge.getName(), fichiers.getItemAtPosition(0));
        shadowOf(fichiers).performItemClick(0);
        Telephone.retour(main, explorateur);
        ListView liste = main.findViewById(R.id.listProgs);
        assertTrue(Telephone.attendre(() -> liste.getAdapter() != null));
        assertEquals(telecharge.getName(), texte(main, R.id.txtfichier));
    }

    @Test
    public void cle_inconnue_reseau_coupe_ou_fichier_deja_ouvert() throws Exception {
        telecharger("CLE2");
        // With an unknown key there is no file and the result is RESULT_CANCELED.
        assertFalse(telecharge.exists());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ecran).getResultCode());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        GuideDuJour.preference("pref_keyxmltv", "CLE1");
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_telechargerxml);
        Telephone.suivant(main);
        // With the default network inactive, only a message shows and nothing is downloaded.
        assertEquals("Activer le réseau avant de lancer le téléchargement..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(telecharge.exists());

        main = GuideDuJour.ouvrir();
        shadowOf(main).clickMenuItem(R.id.menu_telechargerxml);
        // Once a file has been opened, the menu refuses to download.
        assertEquals("Quitter et relancer l'application, puis télécharger avant d'ouvrir un fichier xmltv",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // La mise à jour de la liste, arrêtée, libère son fil ; les filtres restent actifs
        AsyncTask<?, ?, ?> maj = ReflectionHelpers.getField(main, "th");
        assertTrue(Telephone.attendre(() -> maj.getStatus() == AsyncTask.Status.FINISHED));
        choisir(main, R.id.spinplage, 0);
        choisir(main, R.id.spinCat, 0);
        // All slots and all categories give the four programmes dated today.
        assertEquals(4, ((ListView) main.findViewById(R.id.listProgs)).getCount());
    }
}
