/*
 * Robolectric tests of infrared output. Most cases use the fake ConsumerIrManager, whose shadow
 * records each frequency and pattern in order; emis checks those records against code arrays. The
 * tests cover decoder keys and key repeat, the digit keyboard, channel changes from the details
 * and alarm screens, the reflective irda path and its fallback, and the rules of string2dec and
 * Cls_Codes01.
 */
package cysavel.Telecommandes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telephone.Demarrage.texte;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import cysavel.Programmes.ProgDetails;
import cysavel.Programmes.ProgDetailsTest;
import cysavel.Programmes.pi;
import cysavel.guideXMLTV.MainXMLTV;
import cysavel.guideXMLTV.R;
import cysavel.ir.ircodes.decodeurs.Decodeur_cplus_ir;
import cysavel.ir.ircodes.tv.TV_Philips_ir;
import cysavel.tools.clavier41;
import cysavel.tools.clavier44;
import telephone.ServiceIrda;
import telephone.ShadowConsumerIrManager;
import telephone.Telephone;
import zalvaDor.Cls_Codes01;
import zalvaDor.Cls_IR;

@RunWith(RobolectricTestRunner.class)
public class TelecommandeTest {

    /** Ce que ZalvaDorSend44.Send émet d'un code : les impulsions, sans porteuse ni valeur de fin. */
    static int[] motif(int[] code) {
        return Arrays.copyOfRange(code, 1, code.length - 1);
    }

    /**
     * The shadow lists grow over the whole test, so codes must list every emission so far, in
     * order; with no argument it asserts that nothing was sent.
     */
    static void emis(int[]... codes) {
        assertEquals(codes.length, ShadowConsumerIrManager.motifs.size());
        for (int i = 0; i < codes.length; i++) {
            assertEquals((int) codes[i][0], (int) ShadowConsumerIrManager.frequences.get(i));
            assertArrayEquals(motif(codes[i]), ShadowConsumerIrManager.motifs.get(i));
        }
    }

    static Decodeur_parent telecommande() {
        Telephone.allumer();
        // Sets up the emitter, starts MainXMLTV and opens the remote from its button;
        // Telephone.suivant returns the remote that was started.
        Telephone.emetteurIR(23);
        MainXMLTV main = Robolectric.buildActivity(MainXMLTV.class).setup().get();
        main.findViewById(R.id.btopentelecom).performClick();
        return Telephone.suivant(main);
    }

    @Test
    public void telecommande_du_decodeur() throws Exception {
        Decodeur_parent t = telecommande();
        assertEquals("DECODEUR CANALSAT", texte(t, R.id.txtmodeledecodeur));
        t.findViewById(R.id.btok).performClick();
        t.findViewById(R.id.btmenu).performClick();
        t.findViewById(R.id.btvolplus).performClick();
        // One click sends one code, in click order.
        emis(Decodeur_cplus_ir.OK, Decodeur_cplus_ir.MENU, Decodeur_cplus_ir.VOLUP);

        // Une touche qui répète son code s'arrête aussi quand son geste est annulé
        View bt = t.findViewById(R.id.btvolplus);
        t.SetBtnTouchListener(bt, Decodeur_cplus_ir.VOLUP);
        bt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // ACTION_DOWN starts repeating VOLUP; after CANCEL, the count taken at 100 ms must not
        // grow over the next 100 ms.
        Thread.sleep(100);
        int n = ShadowConsumerIrManager.motifs.size();
        Thread.sleep(100);
        assertEquals(n, ShadowConsumerIrManager.motifs.size());
    }

    @Test
    public void clavier_du_decodeur() {
        Decodeur_parent t = telecommande();
        t.findViewById(R.id.btClavierTelecmd).performClick();
        clavier44 clavier = Telephone.suivant(t);
        // The keyboard receives the decoder's code class by its name.
        assertEquals(Decodeur_cplus_ir.class.getName(), clavier.clsTV.ClsName);
        int[] touches = {R.id.ch_00, R.id.ch_01, R.id.ch_02, R.id.ch_03, R.id.ch_04, R.id.ch_05, R.id.ch_06, R.id.ch_07, R.id.ch_08, R.id.ch_09};
        for (int id : touches) clavier.findViewById(id).performClick();
        // Pressing keys 0 to 9 must send exactly the codes of suite_des_chiffres, in order.
        emis(Decodeur_cplus_ir.suite_des_chiffres);
    }

    @Test
    public void changement_de_chaine() throws Exception {
        Telephone.emetteurIR(23);
        ProgDetails d = ProgDetailsTest.details("Le film");
        d.findViewById(R.id.icndetails).performClick();
        // Le film is channel 43 with the default operator, so the digits 4 then 3 are sent and the
        // details close.
        emis(Decodeur_cplus_ir.BT04, Decodeur_cplus_ir.BT03);
        assertTrue(d.isFinishing());

        // The records are cleared so the second case starts from none.
        ShadowConsumerIrManager.motifs.clear();
        ShadowConsumerIrManager.frequences.clear();
        d = ProgDetailsTest.details("Matin");
        d.findViewById(R.id.icndetails).performClick();
        // Matin's channel has no number, so a message shows and no code is sent.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Désolé!\nN°chaîne non défini!"));
        emis();
    }

    @Test
    public void chaine_depuis_l_ecran_d_alarme() throws Exception {
        Telephone.emetteurIR(23);
        ProgDetailsTest.details("Tard").findViewById(R.id.imgbtAlarme).performClick();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent intent = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        pi alarme = Robolectric.buildActivity(pi.class, intent).setup().get();
        alarme.findViewById(R.id.imgbttelecmd).performClick();
        // Tard's channel is sent as the digits 1 and 1, and the alarm screen closes.
        emis(Decodeur_cplus_ir.BT01, Decodeur_cplus_ir.BT01);
        assertTrue(alarme.isFinishing());
    }

    @Test
    public void clavier_des_telephones_android_41() {
        // A fake irda service records each string that write_irsend receives; the intent action
        // names the code class the keyboard uses.
        ServiceIrda irda = Telephone.serviceIrda(18);
        Intent intent = new Intent().setAction(TV_Philips_ir.class.getName());
        clavier41 clavier = Robolectric.buildActivity(clavier41.class, intent).setup().get();
        clavier.findViewById(R.id.ch_01).performClick();
        clavier.findViewById(R.id.ch_00).performClick();
        // Each key is sent as one comma-joined string, as chaine builds it.
        assertEquals(List.of(chaine(TV_Philips_ir.BT01), chaine(TV_Philips_ir.BT00)), irda.codes);

        // Sans le service, rien n'est émis et rien n'échoue
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService("irda", null);
        clavier = Robolectric.buildActivity(clavier41.class, intent).setup().get();
        clavier.findViewById(R.id.ch_01).performClick();
        assertEquals(2, irda.codes.size());
    }

    static String chaine(int[] code) {
        StringBuilder sb = new StringBuilder();
        // Joins all values with commas and adds none at the end: {1, 2, 3} gives "1,2,3".
        for (int v : code) sb.append(sb.length() > 0 ? "," : "").append(v);
        return sb.toString();
    }

    @Test
    public void regles_des_codes() {
        // string2dec selon le fabricant du téléphone
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HTC");
        assertArrayEquals(new int[]{421, 842}, Cls_IR.string2dec(new int[]{16, 32}, 38000));
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "5.0");
        assertArrayEquals(new int[]{421, 281}, new int[]{Cls_IR.string2dec(new int[]{16}, 38000)[0], Cls_IR.string2dec(new int[]{16}, 40000)[0]});
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "4.4.4");
        assertArrayEquals(new int[]{16}, Cls_IR.string2dec(new int[]{16}, 38000));
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "LGE");
        assertArrayEquals(new int[]{16}, Cls_IR.string2dec(new int[]{16}, 38000));

        // Une touche ou un modèle absents de la classe de codes
        Cls_Codes01 codes = new Cls_Codes01("cysavel.ir.ircodes.divers.MMedia_NTX400_ir");
        assertNull(codes.getIR("BT00"));
        assertNull(codes.getModele());
        // getIR takes the key's name and returns an array equal to the class's static code.
        assertArrayEquals(TV_Philips_ir.OK, new Cls_Codes01(TV_Philips_ir.class.getName()).getIR("OK"));
    }
}
