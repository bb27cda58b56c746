package cysavel.ir_senders42;

public final class R {
    public static final class drawable {
        public static final int bleu=0x7f020008;
        public static final int bleucopie=0x7f020009;
        public static final int bt_clavier=0x7f02000b;
        public static final int btvdpro=0x7f020021;
        public static final int btvdpro_neg=0x7f020022;
        public static final int chaine=0x7f020032;
        public static final int chaine_neg=0x7f020034;
        public static final int clavier_default=0x7f02003e;
        public static final int clavier_focused=0x7f02003f;
        public static final int clavier_pressed=0x7f020040;
        public static final int cust_btbleu=0x7f020043;
        public static final int cust_btvdpro=0x7f020056;
        public static final int cust_chaines=0x7f02005a;
        public static final int cust_down=0x7f02005b;
        public static final int cust_eteindre=0x7f02005c;
        public static final int cust_info=0x7f02005f;
        public static final int cust_lectar=0x7f020060;
        public static final int cust_lectav=0x7f020061;
        public static final int cust_left=0x7f020062;
        public static final int cust_menu=0x7f020063;
        public static final int cust_pause=0x7f020065;
        public static final int cust_play=0x7f020066;
        public static final int cust_rec=0x7f020067;
        public static final int cust_right=0x7f020068;
        public static final int cust_stop=0x7f020069;
        public static final int cust_transparent=0x7f02006a;
        public static final int cust_up=0x7f02006b;
        public static final int cust_voldown=0x7f02006c;
        public static final int cust_volup=0x7f02006d;
        public static final int down=0x7f020075;
        public static final int down_neg=0x7f020076;
        public static final int ic_launcher=0x7f02008d;
        public static final int info=0x7f020093;
        public static final int info_neg=0x7f020094;
        public static final int lect_ar=0x7f02009d;
        public static final int lect_ar_neg=0x7f02009e;
        public static final int lect_av=0x7f02009f;
        public static final int lect_av_neg=0x7f0200a0;
        public static final int left=0x7f0200a2;
        public static final int left_neg=0x7f0200a3;
        public static final int mauve=0x7f0200ac;
        public static final int menu=0x7f0200af;
        public static final int menu_neg=0x7f0200b0;
        public static final int mosaique=0x7f0200b2;
        public static final int noir=0x7f0200bc;
        public static final int onoff=0x7f0200c4;
        public static final int onoff_neg=0x7f0200c5;
        public static final int pause=0x7f0200d2;
        public static final int pause_neg=0x7f0200d3;
        public static final int play=0x7f0200db;
        public static final int play_neg=0x7f0200dc;
        public static final int rec=0x7f0200dd;
        public static final int rec_neg=0x7f0200de;
        public static final int right=0x7f0200df;
        public static final int right_neg=0x7f0200e0;
        public static final int stop=0x7f0200e7;
        public static final int stop_neg=0x7f0200e8;
        public static final int transparent=0x7f0200fe;
        public static final int transparent_neg=0x7f0200ff;
        public static final int transparent_neg_1=0x7f020100;
        public static final int up=0x7f02010c;
        public static final int up_neg=0x7f02010d;
        public static final int voldown=0x7f020110;
        public static final int voldown_neg=0x7f020111;
        public static final int volup=0x7f020112;
        public static final int volup_neg=0x7f020113;
    }

    public static final class id {
        public static final int ch_00=0x7f0b000b;
        public static final int ch_01=0x7f0b0001;
        public static final int ch_02=0x7f0b0002;
        public static final int ch_03=0x7f0b0003;
        public static final int ch_04=0x7f0b0004;
        public static final int ch_05=0x7f0b0005;
        public static final int ch_06=0x7f0b0006;
        public static final int ch_07=0x7f0b0007;
        public static final int ch_08=0x7f0b0008;
        public static final int ch_09=0x7f0b0009;
        public static final int chfleft=0x7f0b000a;
        public static final int chfright=0x7f0b000c;
    }

    public static final class layout {
        public static final int clavier_ir=0x7f030001;
    }

    public static final class string {
        public static final int app_name=0x7f060000;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int myBtnAr=0x7f07000d;
        public static final int myBtnArret=0x7f070003;
        public static final int myBtnAv=0x7f07000c;
        public static final int myBtnDown=0x7f070008;
        public static final int myBtnEnreg=0x7f07000f;
        public static final int myBtnInfo=0x7f070013;
        public static final int myBtnLeft=0x7f070006;
        public static final int myBtnMenu=0x7f070011;
        public static final int myBtnPause=0x7f07000e;
        public static final int myBtnPlay=0x7f07000b;
        public static final int myBtnRight=0x7f070007;
        public static final int myBtnRondBleu=0x7f070002;
        public static final int myBtnStop=0x7f07000a;
        public static final int myBtnTransparent=0x7f070012;
        public static final int myBtnUp=0x7f070009;
        public static final int myBtnVolDOWN=0x7f070005;
        public static final int myBtnVolUP=0x7f070004;
        public static final int myChaines=0x7f070010;
    }
}
