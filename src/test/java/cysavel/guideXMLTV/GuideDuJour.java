/*
 * Builds an XMLTV text with three channels and five programmes, four today and one tomorrow. It
 * also writes it to files, sets preferences, and drives the app until the guide is loaded. The
 * titles, times, categories and lengths here are the values the other tests assert.
 */
package cysavel.guideXMLTV;

import android.preference.PreferenceManager;
import android.widget.ListView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cysavel.Explorer.AndroidExplorer;
import telephone.Demarrage;
import telephone.Telephone;

/** Un guide XMLTV daté d'aujourd'hui et de demain, et son ouverture par le menu. */
public class GuideDuJour {

    /**
     * Both dates are fixed once, when the class loads, in yyyyMMdd.
     */
    public static final String JOUR = new SimpleDateFormat("yyyyMMdd").format(new Date());
    public static final String DEMAIN = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 86400000L));

    /**
     * Times are given as HHmm, and seconds 00 plus a +0100 offset are appended, so jour 20261216
     * with debut 2045 gives "20261216204500 +0100"; every description is "Résumé de " followed by
     * the title.
     */
    static String prog(String chaine, String jour, String debut, String fin, String titre, String cat, String len) {
        return "<programme start=\"" + jour + debut + "00 +0100\" stop=\"" + jour + fin + "00 +0100\" channel=\"" + chaine
                + "\"><title>" + titre + "</title><category>" + cat + "</category><date>1999</date><length units=\"minutes\">"
                + len + "</length><desc>Résumé de " + titre + "</desc></programme>\n";
    }

    public static String xml() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n"
                + "<channel id=\"TF11.kazer.org\"><display-name>TF1</display-name></channel>\n"
                + "<channel id=\"13R1.kazer.org\"><display-name>13e rue</display-name></channel>\n"
                + "<channel id=\"AB11.kazer.org\"><display-name>AB1</display-name></channel>\n"
                + prog("TF11.kazer.org", JOUR, "0000", "2359", "Journée", "Magazine", "1439")
                + prog("13R1.kazer.org", JOUR, "2045", "2230", "Le film", "Film", "105")
                + prog("AB11.kazer.org", JOUR, "0900", "1000", "Matin", "Documentaire", "60")
                + prog("TF11.kazer.org", JOUR, "2358", "2359", "Tard", "Série", "1")
                + prog("13R1.kazer.org", DEMAIN, "2100", "2230", "Demain", "Film", "90")
                + "</tv>\n";
    }

    public static File ecrire(File dossier, String nom, String contenu) throws IOException {
        File f = new File(dossier, nom);
        // Overwrites any file of that name, using the platform default charset.
        try (FileWriter w = new FileWriter(f)) {
            w.write(contenu);
        }
        return f;
    }

    public static void preference(String cle, Object valeur) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Booleans are stored as booleans and anything else is cast to String, so another type
        // throws ClassCastException.
        if (valeur instanceof Boolean) e.putBoolean(cle, (Boolean) valeur); else e.putString(cle, (String) valeur);
        // commit writes at once, so an activity started next reads the value.
        e.commit();
    }

    /** Démarre MainXMLTV, met le guide dans le dossier XMLTV et l'ouvre par menu, explorateur et clic. */
    public static MainXMLTV ouvrir() throws IOException {
        // Telephone.allumer runs before the activity is built; the list is filled in the
        // background, hence the wait for its adapter.
        Telephone.allumer();
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        ouvrir(main, "guide.xml", xml());
        ListView liste = main.findViewById(R.id.listProgs);
        Telephone.attendre(() -> liste.getAdapter() != null);
        return main;
    }

    /** Met ce fichier dans le dossier XMLTV et l'ouvre par menu, explorateur et clic. */
    public static void ouvrir(MainXMLTV main, String nom, String contenu) throws IOException {
        // AndroidExplorer.root must already be set, so MainXMLTV has to have started.
        ecrire(AndroidExplorer.root, nom, contenu);
        Demarrage.ouvrirFichier(main, nom);
    }
}
