/*
 * Holds the infrared codes for a Panasonic TV remote as public static int arrays, one per button.
 * They are grouped by function: channel, power, volume, navigation, digits, picture-in-picture,
 * inputs and playback keys. The class only stores codes and sends nothing. Callers read a field by
 * name or pick a digit through the table at the end. Every field is static, so all users of the
 * class share the same arrays.
 */
package cysavel.ir.ircodes.tv;

/**
 * The class has no instance state and is used only through its static fields; NOMMODELE is the
 * brand label for this set of codes.
 */
public class TV_Panasonic_ir {
//********************************************************************************************************************//

    public static String NOMMODELE = "TV PANASONIC"; //nom de la marque

    // *******DOWN********
    public static int[] PRGDOWN = {  };
    // *******UP********
    public static int[] PRGUP = {  };
    // *******TUNER********
    public static int[] TUNER = {  };
    // *******video input********
    public static int[] VIDEO = {  };
//********************************************************************************************************************//
    // *******ONOFF********
    public static int[] ONOFF = {  };
    /**
     * These are kept apart from the single ONOFF entry as distinct off and on codes.
     */
    public static int[] power_off = { };
    public static int[] power_on = { };
    //********************************************************************************************************************//
    // *******VOLUME********
    public static int[] VOLDOWN = {  };//vert
    public static int[] VOLUP = {  };//vert
    public static int[] MUTE = {  };//haut-parleur
    // *******canal********
    public static int[] GUIDE = {  };//liste
    //ajuste l'image a la largueur de l'ecran
    public static int[] fastwide169 = {  };
    public static int[] AUDIO = {  };// son
    //********************************************************************************************************************//
    // *******OK et flèches********
    public static int[] OK = {  };
    public static int[] RIGHT = {  };
    public static int[] LEFT = {  };
    public static int[] DOWN = {  };
    public static int[] UP = {  };
    //********************************************************************************************************************//
    // *******0********
    public static int[] BT00 = {  };
    // *******1********
    public static int[] BT01 = {  };
    // *******2********
    public static int[] BT02 = {  };
    // *******3********
    public static int[] BT03 = {  };
    // *******4********
    public static int[] BT04 = {  };
    // *******5********
    public static int[] BT05 = {  };
    // *******6********
    public static int[] BT06 = {  };
    // *******7********
    public static int[] BT07 = {  };
    // *******8********
    public static int[] BT08 = {  };
    // *******9********
    public static int[] BT09 = {  };
//********************************************************************************************************************//
    public static int[] pip_multi = {  };
    /**
     * The picture-in-picture keys are followed by the input-select and surround entries; each is a
     * separate array that callers read by its name.
     */
    public static int[] pip_input = {  };
    public static int[] pip_freeze = {  };
    public static int[] pip_channel_up = {  };
    public static int[] pip_channel_down = {  };
    public static int[] pipoff = {  };
    public static int[] pipon = {  };
    public static int[] sapcc = {  };
    public static int[] vid1videotvp1 = {  };
    public static int[] vid3 = {  };
    public static int[] vid4 = {  };
    public static int[] vid5av1vcrbnc = {  };
    public static int[] vid6av2vdpdvddvi = {  };
    public static int[] surroundonoff = {  };
    // |/|/|/|/|
    public static int[] play = {  };
    // ||
    public static int[] pause = {  };
    // [ ]
    public static int[] stop = {  };
    // --->
    public static int[] forward = {  };
    // \\\\
    public static int[] rewind = {  };
    // ()
    public static int[] record = {  };
    /**
     * Maps each digit to its key code by index, so suite_des_chiffres[7] is BT07 and a channel
     * number like 42 is keyed as entry 4 then entry 2. The table is filled once, when the class
     * loads, with the arrays the BT fields hold at that moment. Since those fields are not final,
     * assigning a new array to BT07 later leaves the table pointing at the old one.
     */
    public static int[][] suite_des_chiffres = new int[][]{BT00,BT01,BT02,BT03,BT04,BT05,BT06,BT07,BT08,BT09};
}
