/*
 * Maps a drawable resource id to a short string: a switch over R.drawable constants picks a row,
 * and the column index fournTV picks one of its eight entries. Each case builds its own array and
 * copies the chosen entry into Cmd, which is then returned. Entries are digit strings of one to
 * three characters, "0", or "*". An id that no case lists returns "0". A fournTV outside 0 to 7
 * throws ArrayIndexOutOfBoundsException, but only when a case matches. No fields are kept, so
 * calls need no order and share no state.
 */
package cysavel.chainesIR;

import cysavel.guideXMLTV.R;

/**
 * Holds only the one static lookup, so callers use ChainesIR_Kazer.CmdChaine directly and never
 * need an instance.
 */
public class ChainesIR_Kazer {

/**
 * Returns the entry for idChaine at column fournTV. For example, CmdChaine(R.drawable.art1, 3)
 * matches the art1 case, builds {"17","7","7","50","7","88","9","17"} and returns "50". fournTV is
 * checked only by the array access inside the matched case; with an unlisted id it is never read,
 * so CmdChaine(someUnlistedId, 99) returns "0" without an exception.
 */
public static String CmdChaine(int idChaine, int fournTV)
    {
        // Default for ids no case lists. It is the same string as the "0" entries in rows such as
        // cin21, esc1 or tva1, so a caller receiving "0" cannot tell from the result alone whether
        // the id was listed.
        String Cmd = "0";
        // Case labels need every R.drawable value to be a compile-time constant, and no two labels
        // may be equal, or this switch does not compile.
        switch (idChaine)
        {
        // Each case wraps its array in braces so the name CmdF can be declared again in the next
        // case. The trailing comma inside the initializer adds no ninth element, so a row of eight
        // strings serves indices 0 to 7. Here column 0 gives "43" and columns 1 to 7 give "*".
        case R.drawable._13r1:
        { String[] CmdF = { "43", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable._5monde:
        { String[] CmdF = { "15", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Every entry in this row is "*", so ab11 returns "*" for any valid fournTV, which differs
        // from the "0" an unlisted id gets.
        case R.drawable.ab11:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.act1:
        { String[] CmdF = { "128", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // A row with all eight columns filled: fournTV 0 gives "17", fournTV 5 gives "88", fournTV
        // 6 gives "9".
        case R.drawable.art1:
        { String[] CmdF = { "17", "7", "7", "50", "7", "88", "9", "17", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.art3:
        { String[] CmdF = { "17", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.can10:
        { String[] CmdF = { "4", "34", "43", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Filled and "*" entries mix within a row: can2 with fournTV 3 returns "12", with fournTV
        // 4 returns "*", with fournTV 6 returns "14".
        case R.drawable.can2:
        { String[] CmdF = { "1", "4", "4", "12", "*", "*", "14", "4", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.can3:
        { String[] CmdF = { "2", "32", "41", "*", "*", "41", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.can4:
        { String[] CmdF = { "1", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.can5:
        { String[] CmdF = { "3", "33", "42", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.cin18:
        { String[] CmdF = { "123", "35", "*", "*", "*", "23", "*", "81", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.cin19:
        { String[] CmdF = { "124", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.cin20:
        { String[] CmdF = { "125", "37", "*", "*", "*", "25", "*", "85", };
                Cmd = CmdF[fournTV]; break; }

        // Here "0" is a stored entry, in columns 1 and 7, while column 5 gives "22";
        // CmdChaine(R.drawable.cin21, 1) returns "0" just as an unlisted id does.
        case R.drawable.cin21:
        { String[] CmdF = { "122", "0", "*", "*", "*", "22", "*", "0", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.cin22:
        { String[] CmdF = { "121", "0", "*", "*", "*", "21", "*", "0", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.cin23:
        { String[] CmdF = { "120", "0", "*", "*", "*", "20", "*", "0", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.co11:
        { String[] CmdF = { "40", "37", "*", "*", "*", "0", "*", "0", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.cui1:
        { String[] CmdF = { "111", "0", "*", "*", "*", "0", "*", "0", };
                Cmd = CmdF[fournTV]; break; }

        // Repeated values inside one row are allowed: columns 1 to 4 all give "8", and columns 6
        // and 7 both give "18".
        case R.drawable.dir1:
        { String[] CmdF = { "30", "8", "8", "8", "8", "31", "18", "18", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.dis1:
        { String[] CmdF = { "110", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.dis15:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.dis3:
        { String[] CmdF = { "85", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.dis5:
        { String[] CmdF = { "88", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // dis6 repeats dis5's row, so both ids give the same string in every column; eur3 and
        // eur4, nat1 and nat2, m61 and m63, tf11 and tf12, and tva1 and tva12 pair up the same
        // way.
        case R.drawable.dis6:
        { String[] CmdF = { "88", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.dor1:
        { String[] CmdF = { "250", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.duc1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.enc1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.equ1:
        { String[] CmdF = { "68", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Column 0 here is "*" while later columns hold values, so for esc1 a filled column 0
        // cannot be assumed; fournTV 3 gives "90".
        case R.drawable.esc1:
        { String[] CmdF = { "*", "75", "0", "90", "*", "83", "0", "71", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.eur2:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.eur3:
        { String[] CmdF = { "62", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.eur4:
        { String[] CmdF = { "62", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.fil1:
        { String[] CmdF = { "47", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Entry lengths vary: fra1 gives "35" at column 0 and "106" at column 1, so callers get
        // strings of differing width.
        case R.drawable.fra1:
        { String[] CmdF = { "35", "106", "14", "21", "16", "42", "8", "24", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.fra2:
        { String[] CmdF = { "12", "102", "10", "22", "4", "4", "4", "12", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.fra3:
        { String[] CmdF = { "13", "103", "11", "3", "5", "51", "11", "13", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.fra4:
        { String[] CmdF = { "34", "104", "12", "14", "14", "7", "6", "14", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.fra5:
        { String[] CmdF = { "15", "105", "13", "5", "15", "8", "8", "15", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.gam1:
        { String[] CmdF = { "48", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.gul1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Column 4 gives "504", one of the three-digit entries above 300, along with rtl2's "600",
        // tcm1's "400" and voy1's "501".
        case R.drawable.his1:
        { String[] CmdF = { "105", "71", "*", "93", "504", "85", "*", "73", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.inf1:
        { String[] CmdF = { "61", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.itl1:
        { String[] CmdF = { "50", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.jet2:
        { String[] CmdF = { "86", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.jim1:
        { String[] CmdF = { "41", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.kto1:
        { String[] CmdF = { "57", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.lac1:
        { String[] CmdF = { "54", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.lci1:
        { String[] CmdF = { "51", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Column 3 gives "116" while columns 1, 2, 4 and 5 give "6"; m63 below returns the same
        // strings.
        case R.drawable.m61:
        { String[] CmdF = { "16", "6", "6", "116", "6", "6", "16", "16", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.m63:
        { String[] CmdF = { "16", "6", "6", "116", "6", "6", "16", "16", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.m6m2:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.man1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.mcm1:
        { String[] CmdF = { "37", "58", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.mcm2:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.mez1:
        { String[] CmdF = { "99", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.mot1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.mot2:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.mtv1:
        { String[] CmdF = { "36", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.mtv3:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.mtv4:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.nat1:
        { String[] CmdF = { "107", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.nat2:
        { String[] CmdF = { "107", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.nat3:
        { String[] CmdF = { "108", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.nic1:
        { String[] CmdF = { "83", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.nrj1:
        { String[] CmdF = { "33", "12", "17", "*", "12", "34", "31", "22", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.nrj2:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.nt11:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.ol1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.omt1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Columns 0 and 1 both give "133", column 2 gives "28", column 5 gives "14", and the rest
        // give "*".
        case R.drawable.ora2:
        { String[] CmdF = { "133", "133", "28", "*", "*", "14", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.ora3:
        { String[] CmdF = { "132", "132", "26", "*", "*", "12", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.ora5:
        { String[] CmdF = { "130", "130", "24", "*", "*", "10", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.ora6:
        { String[] CmdF = { "131", "131", "25", "*", "*", "11", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Column 5 holds "0" and column 6 holds "4"; fournTV 3 returns "70".
        case R.drawable.par1:
        { String[] CmdF = { "45", "60", "*", "70", "*", "0", "4", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.pin1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.piw1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.pla1:
        { String[] CmdF = { "100", "*", "*", "*", "*", "86", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.pla2:
        { String[] CmdF = { "101", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.pla3:
        { String[] CmdF = { "103", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.pla5:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.pla6:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Every column except 6 holds a nonzero value; column 4 gives "600", column 6 gives "0".
        case R.drawable.rtl2:
        { String[] CmdF = { "49", "5", "55", "73", "600", "9", "0", "27", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.sci1:
        { String[] CmdF = { "42", "*", "*", "0", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.sea1:
        { String[] CmdF = { "109", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.spo1:
        { String[] CmdF = { "60", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.sri1:
        { String[] CmdF = { "*", "*", "*", "75", "*", "36", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tcm1:
        { String[] CmdF = { "127", "29", "*", "*", "400", "*", "*", "86", };
                Cmd = CmdF[fournTV]; break; }

        // All eight entries are digit strings, none "*" or "0": fournTV 0 gives "21", fournTV 7
        // gives "1".
        case R.drawable.tel3:
        { String[] CmdF = { "21", "3", "2", "2", "3", "3", "1", "1", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tf11:
        { String[] CmdF = { "11", "1", "1", "18", "51", "1", "12", "11", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tf12:
        { String[] CmdF = { "11", "1", "1", "18", "51", "1", "12", "11", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tf61:
        { String[] CmdF = { "44", "*", "*", "75", "*", "30", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tij1:
        { String[] CmdF = { "81", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tlm1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tlt1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tlt2:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Fully filled row: fournTV 2 gives "15", fournTV 6 gives "17".
        case R.drawable.tmc1:
        { String[] CmdF = { "32", "10", "15", "10", "10", "33", "17", "20", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tou1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tps10:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tra1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tv51:
        { String[] CmdF = { "1", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Column 4 is "*" while columns 2 and 6 are "0", so within one row both markers can
        // appear; fournTV 7 gives "25".
        case R.drawable.tva1:
        { String[] CmdF = { "46", "61", "0", "71", "*", "34", "0", "25", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.tva12:
        { String[] CmdF = { "46", "61", "0", "71", "*", "34", "0", "25", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.ush1:
        { String[] CmdF = { "106", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.viv1:
        { String[] CmdF = { "*", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        // Only columns 0 and 4 hold values, "104" and "501"; every other valid fournTV returns
        // "*".
        case R.drawable.voy1:
        { String[] CmdF = { "104", "*", "*", "*", "501", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        case R.drawable.w91:
        { String[] CmdF = { "31", "9", "9", "*", "9", "32", "19", "19", };
                Cmd = CmdF[fournTV]; break; }

        // Last case: column 0 gives "253" and columns 1 to 7 give "*".
        case R.drawable.xxl1:
        { String[] CmdF = { "253", "*", "*", "*", "*", "*", "*", "*", };
                Cmd = CmdF[fournTV]; break; }

        }

        // Reached after the matched case's break, or straight from the switch when no case
        // matched, in which case Cmd still holds "0".
        return Cmd;
    }
}
