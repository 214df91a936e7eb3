/*
 * Maps an integer index to a road icon drawable id through a single stateless switch. Each even
 * index and the odd index after it always return the same drawable. Several runs of four also
 * share one icon, and some drawables recur at indexes far apart, so editing one case changes only
 * that run. Any index outside 0 to 133 returns icon_road1_001, the same icon as 0 and 1.
 */
package net.melbeto.traffic.lib;

import net.melbeto.traffic.R;

/**
 * Has no fields, so one instance can be shared or a new one made for each lookup.
 */
public class HighwayArray
{
    /**
     * nArrIcon is not range-checked: negative or too-large values go to the default branch. For
     * example, 31 returns icon_road1_100, while 134 and -1 both return icon_road1_001.
     */
    public int getRoadIcon(int nArrIcon){
        int nRtnRoad = R.drawable.icon_road1_100;

        switch (nArrIcon){
            // Indexes 0 and 1 share icon_road1_001, which the default branch also returns. So an
            // out-of-range index cannot be told apart from these two by its icon.
            case 0:
                nRtnRoad = R.drawable.icon_road1_001;
                break;
            case 1:
                nRtnRoad = R.drawable.icon_road1_001;
                break;
            // Indexes 2 and 3 both give icon_road1_120. Giving one of them a different icon means
            // splitting the shared pair into separate assignments.
            case 2:
                nRtnRoad = R.drawable.icon_road1_120;
                break;
            case 3:
                nRtnRoad = R.drawable.icon_road1_120;
                break;
            case 4:
                nRtnRoad = R.drawable.icon_road1_253;
                break;
            case 5:
                nRtnRoad = R.drawable.icon_road1_253;
                break;
            // This is the first run of four: 6 through 9 all return icon_road1_010.
            case 6:
                nRtnRoad = R.drawable.icon_road1_010;
                break;
            case 7:
                nRtnRoad = R.drawable.icon_road1_010;
                break;
            case 8:
                nRtnRoad = R.drawable.icon_road1_010;
                break;
            case 9:
                nRtnRoad = R.drawable.icon_road1_010;
                break;
            case 10:
                nRtnRoad = R.drawable.icon_road1_102;
                break;
            case 11:
                nRtnRoad = R.drawable.icon_road1_102;
                break;
            case 12:
                nRtnRoad = R.drawable.icon_road1_104;
                break;
            case 13:
                nRtnRoad = R.drawable.icon_road1_104;
                break;
            // icon_road1_030 is also returned for 74 and 75. Changing this case leaves those two
            // unchanged.
            case 14:
                nRtnRoad = R.drawable.icon_road1_030;
                break;
            case 15:
                nRtnRoad = R.drawable.icon_road1_030;
                break;
            // icon_road1_055 is also returned for the run 66 to 69, six indexes in all.
            case 16:
                nRtnRoad = R.drawable.icon_road1_055;
                break;
            case 17:
                nRtnRoad = R.drawable.icon_road1_055;
                break;
            // icon_road1_020 is returned here and again for 46 and 47.
            case 18:
                nRtnRoad = R.drawable.icon_road1_020;
                break;
            case 19:
                nRtnRoad = R.drawable.icon_road1_020;
                break;
            case 20:
                nRtnRoad = R.drawable.icon_road1_300;
                break;
            case 21:
                nRtnRoad = R.drawable.icon_road1_300;
                break;
            // icon_road1_065 appears in three separate pairs: 22 and 23, 26 and 27, and 100 and
            // 101.
            case 22:
                nRtnRoad = R.drawable.icon_road1_065;
                break;
            case 23:
                nRtnRoad = R.drawable.icon_road1_065;
                break;
            // icon_road1_012 is shared with 86 and 87.
            case 24:
                nRtnRoad = R.drawable.icon_road1_012;
                break;
            case 25:
                nRtnRoad = R.drawable.icon_road1_012;
                break;
            case 26:
                nRtnRoad = R.drawable.icon_road1_065;
                break;
            case 27:
                nRtnRoad = R.drawable.icon_road1_065;
                break;
            case 28:
                nRtnRoad = R.drawable.icon_road1_060;
                break;
            case 29:
                nRtnRoad = R.drawable.icon_road1_060;
                break;
            // 30 and 31 are the only indexes that return icon_road1_100.
            case 30:
                nRtnRoad = R.drawable.icon_road1_100;
                break;
            case 31:
                nRtnRoad = R.drawable.icon_road1_100;
                break;
            case 32:
                nRtnRoad = R.drawable.icon_road1_151;
                break;
            case 33:
                nRtnRoad = R.drawable.icon_road1_151;
                break;
            case 34:
                nRtnRoad = R.drawable.icon_road1_015;
                break;
            case 35:
                nRtnRoad = R.drawable.icon_road1_015;
                break;
            // icon_road1_400 is the most repeated result: 36, 37, 102, 103, 114 to 117, 122, 123
            // and 130 to 133 return it, fourteen indexes in all.
            case 36:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 37:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 38:
                nRtnRoad = R.drawable.icon_road1_027;
                break;
            case 39:
                nRtnRoad = R.drawable.icon_road1_027;
                break;
            case 40:
                nRtnRoad = R.drawable.icon_road1_050;
                break;
            case 41:
                nRtnRoad = R.drawable.icon_road1_050;
                break;
            // icon_road1_171 recurs for 124 and 125.
            case 42:
                nRtnRoad = R.drawable.icon_road1_171;
                break;
            case 43:
                nRtnRoad = R.drawable.icon_road1_171;
                break;
            case 44:
                nRtnRoad = R.drawable.icon_road1_016;
                break;
            case 45:
                nRtnRoad = R.drawable.icon_road1_016;
                break;
            case 46:
                nRtnRoad = R.drawable.icon_road1_020;
                break;
            case 47:
                nRtnRoad = R.drawable.icon_road1_020;
                break;
            case 48:
                nRtnRoad = R.drawable.icon_road1_130;
                break;
            case 49:
                nRtnRoad = R.drawable.icon_road1_130;
                break;
            // This is a run of four: 50 through 53 all return icon_road1_110.
            case 50:
                nRtnRoad = R.drawable.icon_road1_110;
                break;
            case 51:
                nRtnRoad = R.drawable.icon_road1_110;
                break;
            case 52:
                nRtnRoad = R.drawable.icon_road1_110;
                break;
            case 53:
                nRtnRoad = R.drawable.icon_road1_110;
                break;
            case 54:
                nRtnRoad = R.drawable.icon_road1_037;
                break;
            case 55:
                nRtnRoad = R.drawable.icon_road1_037;
                break;
            case 56:
                nRtnRoad = R.drawable.icon_road1_330;
                break;
            case 57:
                nRtnRoad = R.drawable.icon_road1_330;
                break;
            // This is a run of four: 58 through 61 all return icon_road1_035.
            case 58:
                nRtnRoad = R.drawable.icon_road1_035;
                break;
            case 59:
                nRtnRoad = R.drawable.icon_road1_035;
                break;
            case 60:
                nRtnRoad = R.drawable.icon_road1_035;
                break;
            case 61:
                nRtnRoad = R.drawable.icon_road1_035;
                break;
            case 62:
                nRtnRoad = R.drawable.icon_road1_045;
                break;
            case 63:
                nRtnRoad = R.drawable.icon_road1_045;
                break;
            case 64:
                nRtnRoad = R.drawable.icon_road1_451;
                break;
            case 65:
                nRtnRoad = R.drawable.icon_road1_451;
                break;
            // 66 through 69 form a run of four on icon_road1_055, the same drawable as 16 and 17.
            case 66:
                nRtnRoad = R.drawable.icon_road1_055;
                break;
            case 67:
                nRtnRoad = R.drawable.icon_road1_055;
                break;
            case 68:
                nRtnRoad = R.drawable.icon_road1_055;
                break;
            case 69:
                nRtnRoad = R.drawable.icon_road1_055;
                break;
            case 70:
                nRtnRoad = R.drawable.icon_road1_551;
                break;
            case 71:
                nRtnRoad = R.drawable.icon_road1_551;
                break;
            case 72:
                nRtnRoad = R.drawable.icon_road1_025;
                break;
            case 73:
                nRtnRoad = R.drawable.icon_road1_025;
                break;
            // These repeat the icon of 14 and 15.
            case 74:
                nRtnRoad = R.drawable.icon_road1_030;
                break;
            case 75:
                nRtnRoad = R.drawable.icon_road1_030;
                break;
            case 76:
                nRtnRoad = R.drawable.icon_road1_153;
                break;
            case 77:
                nRtnRoad = R.drawable.icon_road1_153;
                break;
            case 78:
                nRtnRoad = R.drawable.icon_road1_040;
                break;
            case 79:
                nRtnRoad = R.drawable.icon_road1_040;
                break;
            case 80:
                nRtnRoad = R.drawable.icon_road1_017;
                break;
            case 81:
                nRtnRoad = R.drawable.icon_road1_017;
                break;
            // 82 and 83 return icon_road1_025, as 72 and 73 do.
            case 82:
                nRtnRoad = R.drawable.icon_road1_025;
                break;
            case 83:
                nRtnRoad = R.drawable.icon_road1_025;
                break;
            case 84:
                nRtnRoad = R.drawable.icon_road1_251;
                break;
            case 85:
                nRtnRoad = R.drawable.icon_road1_251;
                break;
            case 86:
                nRtnRoad = R.drawable.icon_road1_012;
                break;
            case 87:
                nRtnRoad = R.drawable.icon_road1_012;
                break;
            case 88:
                nRtnRoad = R.drawable.icon_road1_052;
                break;
            case 89:
                nRtnRoad = R.drawable.icon_road1_052;
                break;
            case 90:
                nRtnRoad = R.drawable.icon_road1_029;
                break;
            case 91:
                nRtnRoad = R.drawable.icon_road1_029;
                break;
            case 92:
                nRtnRoad = R.drawable.icon_road1_301;
                break;
            case 93:
                nRtnRoad = R.drawable.icon_road1_301;
                break;
            // 94 and 95 return icon_road1_017, as 80 and 81 do.
            case 94:
                nRtnRoad = R.drawable.icon_road1_017;
                break;
            case 95:
                nRtnRoad = R.drawable.icon_road1_017;
                break;
            case 96:
                nRtnRoad = R.drawable.icon_road1_105;
                break;
            case 97:
                nRtnRoad = R.drawable.icon_road1_105;
                break;
            case 98:
                nRtnRoad = R.drawable.icon_road1_600;
                break;
            case 99:
                nRtnRoad = R.drawable.icon_road1_600;
                break;
            case 100:
                nRtnRoad = R.drawable.icon_road1_065;
                break;
            case 101:
                nRtnRoad = R.drawable.icon_road1_065;
                break;
            // One of the five runs that return icon_road1_400.
            case 102:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 103:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 104:
                nRtnRoad = R.drawable.icon_road1_032;
                break;
            case 105:
                nRtnRoad = R.drawable.icon_road1_032;
                break;
            case 106:
                nRtnRoad = R.drawable.icon_road1_172;
                break;
            case 107:
                nRtnRoad = R.drawable.icon_road1_172;
                break;
            case 108:
                nRtnRoad = R.drawable.icon_road1_173;
                break;
            case 109:
                nRtnRoad = R.drawable.icon_road1_173;
                break;
            // icon_road1_029 is also returned for 90 and 91.
            case 110:
                nRtnRoad = R.drawable.icon_road1_029;
                break;
            case 111:
                nRtnRoad = R.drawable.icon_road1_029;
                break;
            case 112:
                nRtnRoad = R.drawable.icon_road1_014;
                break;
            case 113:
                nRtnRoad = R.drawable.icon_road1_014;
                break;
            case 114:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 115:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            // 114 through 117 form a run of four on icon_road1_400.
            case 116:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 117:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 118:
                nRtnRoad = R.drawable.icon_road1_500;
                break;
            case 119:
                nRtnRoad = R.drawable.icon_road1_500;
                break;
            case 120:
                nRtnRoad = R.drawable.icon_road1_700;
                break;
            case 121:
                nRtnRoad = R.drawable.icon_road1_700;
                break;
            case 122:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 123:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 124:
                nRtnRoad = R.drawable.icon_road1_171;
                break;
            case 125:
                nRtnRoad = R.drawable.icon_road1_171;
                break;
            case 126:
                nRtnRoad = R.drawable.icon_road1_032;
                break;
            case 127:
                nRtnRoad = R.drawable.icon_road1_032;
                break;
            // 126 through 129 form one run of four on icon_road1_032, the same drawable as 104 and
            // 105.
            case 128:
                nRtnRoad = R.drawable.icon_road1_032;
                break;
            case 129:
                nRtnRoad = R.drawable.icon_road1_032;
                break;
            case 130:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 131:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            // 130 through 133 form the last run of four, on icon_road1_400. 133 is the highest
            // index with its own case.
            case 132:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            case 133:
                nRtnRoad = R.drawable.icon_road1_400;
                break;
            // Catches every int outside 0 to 133, negatives included.
            default:
                nRtnRoad = R.drawable.icon_road1_001;
                break;
        }
        // Returns an R.drawable resource id, not a Drawable; the caller resolves it.
        return nRtnRoad;
    }
}
