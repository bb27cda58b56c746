/*
 * Plain JUnit tests of Programme, built by prog from start and stop strings in yyyyMMddHHmmss.
 * They cover the slot and day filters, whether a programme is on air and its progress, the sort
 * order, the header text, and equality.
 */
package cysavel.Programmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ProgrammeTest {

    /**
     * The length is passed as text in minutes, and the category is always Film.
     */
    static Programme prog(String debut, String fin, String len) {
        Programme p = new Programme();
        p.setHoraires(debut, fin);
        p.setLength(len);
        p.setCategory("Film");
        return p;
    }

    @Test
    public void plages_horaires_et_jour() {
        // Each start hour falls in one slot: 1 for 0–7 h, 2 for 8–11 h, 3 for 12–16 h, 4 for 17–19
        // h, 5 for 20–21 h, 6 for 22–23 h; slot "0" accepts every hour.
        int[][] attendu = {
                // heure de début, puis la plage 1 à 6 qui la contient
                {0, 1}, {7, 1}, {8, 2}, {11, 2}, {12, 3}, {16, 3}, {17, 4}, {19, 4}, {20, 5}, {21, 5}, {22, 6}, {23, 6}};
        for (int[] a : attendu) {
            Programme p = prog(String.format("20261216%02d3000", a[0]), "20261216235900", "10");
            assertTrue(p.in_Plage("0"));
            for (int plage = 1; plage <= 6; plage++) assertEquals(a[0] + "h plage " + plage, plage == a[1], p.in_Plage(Integer.toString(plage)));
        }
        Programme p = prog("20261216203000", "20261216220000", "90");
        // in_Jour compares the day of the month, "16" here; "*" accepts any day.
        assertTrue(p.in_Jour("16"));
        assertTrue(p.in_Jour("*"));
        assertFalse(p.in_Jour("17"));
    }

    @Test
    public void en_cours_selon_la_date_ou_l_heure_seule() throws Exception {
        // De minuit à 23:59 un autre jour : en cours à l'heure seule, pas avec la date
        Programme p = prog("20260101000000", "20260101235900", "1439");
        assertTrue(p.Prg_Encours(true));
        assertFalse(p.Prg_Encours(false));
        String jour = new SimpleDateFormat("yyyyMMdd").format(new Date());
        p = prog(jour + "000000", jour + "235900", "1439");
        // Today from 00:00 to 23:59 is on air with the date check as well.
        assertTrue(p.Prg_Encours(false));
        int minutes = Integer.parseInt(new SimpleDateFormat("HH").format(new Date())) * 60 + Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
        // tauxprogress is the elapsed share of the 1439 minutes in percent, within 1; at 12:00,
        // 720 × 100 / 1439 gives 50.
        assertEquals(minutes * 100 / 1439, p.tauxprogress, 1);
        assertFalse(prog(jour + "235900", jour + "235900", "0").Prg_Encours(false));
        // Commencé hier, fini aujourd'hui passé minuit : en cours
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
        long maintenant = System.currentTimeMillis();
        // Start is now minus 86400000 ms plus 2 minutes, stop is now plus 1 minute, both cut to
        // the minute by the format.
        assertTrue(prog(f.format(new Date(maintenant - 86400000L + 120000)) + "00", f.format(new Date(maintenant + 60000)) + "00", "1439").Prg_Encours(false));
    }

    @Test
    public void ordre_et_entete() {
        List<Programme> l = new ArrayList<>();
        l.add(prog("20261217080000", "20261217090000", "60"));
        l.add(prog("20261216210000", "20261216220000", "60"));
        l.add(prog("20261216090000", "20261216100000", "60"));
        // Sorting follows the date, then the start time, whatever the insertion order; DtDiff is
        // "dd/MM" and start is "HH:mm".
        Collections.sort(l);
        assertEquals(List.of("16/12 09:00", "16/12 21:00", "17/12 08:00"),
                List.of(l.get(0).DtDiff + " " + l.get(0).start, l.get(1).DtDiff + " " + l.get(1).start, l.get(2).DtDiff + " " + l.get(2).start));
        // Under 60 minutes only minutes show; 60 gives 1h0'.
        assertTrue(prog("20261216090000", "20261216100000", "59").toEnteteDescriptif().startsWith("Film  -  -  (59')\n"));
        assertTrue(prog("20261216090000", "20261216100000", "60").toEnteteDescriptif().startsWith("Film  -  -  (1h0')\n"));
    }

    @Test
    public void egalite_de_deux_programmes() {
        Programme a = prog("20261216090000", "20261216100000", "60");
        Programme b = prog("20261216090000", "20261216100000", "60");
        // Equal times and fields give equal objects and equal hash codes; a different title or
        // different times break equality.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.setTitle("Autre");
        assertFalse(a.equals(b));
        assertFalse(a.equals(prog("20261216210000", "20261216220000", "60")));
    }
}
