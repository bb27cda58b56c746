/*
 * Robolectric tests of the programme details screen, opened by a list click in the test guide.
 * They check the displayed fields, the alarm set at a programme's start and the pi screen that
 * alarm launches, the calendar insert, and how SetTime reads "dd/MM HH:mm" text. Expected times
 * are rebuilt for today by heure, because GuideDuJour dates its guide from the current day.
 */
package cysavel.Programmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telephone.Demarrage.choisir;
import static telephone.Demarrage.texte;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.widget.ListView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import cysavel.guideXMLTV.GuideDuJour;
import cysavel.guideXMLTV.MainXMLTV;
import cysavel.guideXMLTV.R;
import telephone.Telephone;

@RunWith(RobolectricTestRunner.class)
public class ProgDetailsTest {

    /** Ouvre le guide, toutes plages et catégories, et les détails du programme de ce titre. */
    public static ProgDetails details(String titre) throws Exception {
        // Index 0 of the category, slot and date spinners keeps every programme, so any title in
        // the guide can be clicked; the matching item opens ProgDetails, which Telephone.suivant
        // returns.
        MainXMLTV main = GuideDuJour.ouvrir();
        choisir(main, R.id.spinCat, 0);
        choisir(main, R.id.spinplage, 0);
        choisir(main, R.id.spindate, 0);
        ListView liste = main.findViewById(R.id.listProgs);
        for (int i = 0; i < liste.getCount(); i++) {
            if (((Programme) liste.getItemAtPosition(i)).getTitle().equals(titre)) shadowOf(liste).performItemClick(i);
        }
        return Telephone.suivant(main);
    }

    /**
     * Today's local time at hh:mm, with seconds and milliseconds set to zero; minutes are read
     * from index 3, so the input must be "HH:mm", e.g. "20:45" gives 20 h 45.
     */
    static long heure(String hhmm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void details_d_un_programme() throws Exception {
        ProgDetails d = details("Le film");
        // Turns JOUR, in yyyyMMdd, into "dd/MM": "20261216" gives "16/12".
        String jour = GuideDuJour.JOUR.substring(6) + "/" + GuideDuJour.JOUR.substring(4, 6);
        assertEquals("Le film", texte(d, R.id.txttitre));
        // The length of 105 minutes is shown as 1h45', after the category and the year.
        assertEquals("Film  - 1999 -  (1h45')\nprogrammation: " + jour + "  20:45-22:30\n", texte(d, R.id.txtentetedesc));
        assertEquals("Résumé de Le film\n", texte(d, R.id.textdescript));
        assertEquals(R.drawable._13r1, shadowOf(((android.widget.ImageView) d.findViewById(R.id.icndetails)).getDrawable()).getCreatedFromResId());
        assertEquals("43", texte(d, R.id.detailnochaine));

        // The channel number follows the operator preference, which takes effect for details
        // opened after it is set.
        GuideDuJour.preference("pref_operateur_tv", "3");
        d = details("Journée");
        // A length of 1439 minutes gives 23h59'.
        assertEquals("Magazine  - 1999 -  (23h59')\nprogrammation: " + jour + "  00:00-23:59\n", texte(d, R.id.txtentetedesc));
        assertEquals("18", texte(d, R.id.detailnochaine));
    }

    @Test
    public void alarme_au_debut_du_programme() throws Exception {
        ProgDetails d = details("Tard");
        // Tard starts at 23:58 today, so the alarm fires exactly then and passes the title on to
        // pi; the details screen closes afterwards.
        d.findViewById(R.id.imgbtAlarme).performClick();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarme = shadowOf(am).getNextScheduledAlarm();
        assertEquals(heure("23:58"), alarme.getTriggerAtMs());
        Intent intent = shadowOf(alarme.operation).getSavedIntent();
        assertEquals(pi.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tard", intent.getStringExtra("titre"));
        assertTrue(d.isFinishing());

        // Journée began at 00:00, which has already passed, so only a message shows and no alarm
        // is added.
        d = details("Journée");
        d.findViewById(R.id.imgbtAlarme).performClick();
        assertEquals("Heure de diffusion passée !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(am).getNextScheduledAlarm());

        // Un programme de demain sonne demain
        details("Demain").findViewById(R.id.imgbtAlarme).performClick();
        // Demain starts at 21:00 tomorrow, which is today's 21:00 plus 86400000 ms, one day.
        assertEquals(heure("21:00") + 86400000L, shadowOf(am).getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void ecran_d_alarme() throws Exception {
        ProgDetails d = details("Tard");
        d.findViewById(R.id.imgbtAlarme).performClick();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The saved intent of the alarm's PendingIntent is what the alarm would start, so building
        // pi from it replays the alarm.
        Intent intent = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        ActivityController<pi> ecran = Robolectric.buildActivity(pi.class, intent).setup();
        pi alarme = ecran.get();
        assertEquals("Tard", texte(alarme, R.id.txtpititre));
        assertTrue(texte(alarme, R.id.textpi2).startsWith("Série  - 1999 -  (1')\n"));
        assertTrue(texte(alarme, R.id.textpi2).endsWith("Résumé de Tard\n\n"));
        // The alarm sound is already playing once the screen is set up.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(alarme.mp).getState());
        alarme.findViewById(R.id.bt_pi_finish).performClick();
        assertTrue(alarme.isFinishing());

        // Le son joué jusqu'au bout, l'écran se ferme sans erreur
        shadowOf(alarme.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With EMULATE the shadow player checks its state as a real player would; one second of
        // idling lets the sound end before pause, stop and destroy run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ecran.pause().stop().destroy();
    }

    @Test
    public void ajout_au_calendrier() throws Exception {
        ProgDetails d = details("Le film");
        d.findViewById(R.id.imgbtCalend).performClick();
        // Exactly one insert, into Events.CONTENT_URI, with the title, a description that begins
        // with the header, and today's start and end.
        List<ShadowContentResolver.InsertStatement> ajouts = shadowOf(d.getContentResolver()).getInsertStatements();
        assertEquals(1, ajouts.size());
        assertEquals(Events.CONTENT_URI, ajouts.get(0).getUri());
        ContentValues ev = ajouts.get(0).getContentValues();
        assertEquals("Le film", ev.getAsString(Events.TITLE));
        assertTrue(ev.getAsString(Events.DESCRIPTION).startsWith("Film  - 1999"));
        assertEquals(heure("20:45"), (long) ev.getAsLong(Events.DTSTART));
        assertEquals(heure("22:30"), (long) ev.getAsLong(Events.DTEND));
        assertTrue(d.isFinishing());

        // Fini après minuit : le lendemain
        d = Robolectric.buildActivity(ProgDetails.class, new Intent().putExtra("icn", "0")
                .putExtra("startdiff", "16/12 23:30").putExtra("stopdiff", "16/12 00:30")).setup().get();
        d.findViewById(R.id.imgbtCalend).performClick();
        ev = shadowOf(d.getContentResolver()).getInsertStatements().get(1).getContentValues();
        // Index 1 because this test's first insert is still recorded; 23:30 to 00:30 on the next
        // day is 3600000 ms.
        assertEquals(3600000L, ev.getAsLong(Events.DTEND) - ev.getAsLong(Events.DTSTART));
    }

    @Test
    public void regles_des_details() {
        ProgDetails d = Robolectric.buildActivity(ProgDetails.class, new Intent().putExtra("icn", "0")).setup().get();
        Calendar c = Calendar.getInstance();
        // SetTime fills in the current year; Calendar.MARCH is the zero-based month constant.
        c.setTimeInMillis(d.SetTime("21/03 20:45"));
        assertEquals(List.of(Calendar.getInstance().get(Calendar.YEAR), Calendar.MARCH, 21, 20, 45),
                List.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
        // Text that is not "dd/MM HH:mm" gives 0.
        assertEquals(0, d.SetTime("demain soir"));
    }
}
