/*
 * Declares a MIDP Canvas subclass that is also a Runnable, and keeps in its fields everything a
 * game screen and its loop share: the game objects (the two pieces, board, turn menu, mini games,
 * music), images, camera and timing numbers, input buffers and a set of boolean flags.
 * Canvas supplies the display and key callbacks, and Runnable lets a Thread drive the same object,
 * so the instance fields form one state that both paths read and write. Static fields are shared
 * by every instance and are prepared once by the static initializer. That initializer allocates a
 * 20-slot string table and fills a 1083-byte table one entry at a time before any instance exists.
 * The static hash fields that have initializers are assigned before that block runs, because
 * static initializers execute in textual order.
 */
import com.nokia.mid.ui.DirectGraphics;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;



/**
 * Extending Canvas makes an instance something a Display can show. Implementing Runnable lets the
 * same instance be handed to new Thread(...), so run() executes on a thread other than the one
 * delivering key and paint callbacks.
 */

public class GameCanvas extends Canvas implements Runnable {
    /**
     * Public and mutable, so any class can swap the CrimeGameCanvas. It starts null, and any dereference
     * before assignment throws NullPointerException.
     */
    public CrimeGameCanvas engine;
    /**
     * java.util.Random is a seeded pseudo-random generator: two instances built with the same seed
     * return the same sequence. nextInt(n) yields values from 0 to n - 1, so nextInt(6) + 1 gives
     * 1..6.
     */
    public Random random;
    /**
     * The game objects from here through turnMenu are plain public references that start null. Each
     * must be assigned before its first use, and any class may replace one at any time.
     */
    public PlayScene postOfficeGame;
    public PushCarScreen restaurantGame;
    public DiceScreen casinoGame;
    /**
     * player is the human's piece and opponent the AI's; postOfficeGame, restaurantGame and casinoGame
     * are the post-office, restaurant and casino screens, which share no common type.
     */
    public ItemPanel player;
    public ItemPanel opponent;
    public MapRenderer board;
    public MenuScreen turnMenu;
    /**
     * Static, so one StringBuffer serves every GameCanvas. Its individual methods are
     * synchronized, but a run of several appends from two threads can still interleave. The static
     * block sets it to null, so it must be created before the first append.
     */
    public static StringBuffer textBuffer;
    /**
     * Shared by all instances like textBuffer, and null after class initialization until some code
     * allocates it.
     */
    public static char[] charBuffer;
    /**
     * attackImage and handCursor are static, so one copy of each is held for the whole class while
     * it stays loaded, independent of any single instance.
     */
    public static Image attackImage;
    public static Image handCursor;
    /**
     * The images from here to banner are per instance and start null. Drawing one before it is
     * loaded would pass null to the graphics call.
     */
    public Image frameImage;
    public Image digitSheet;
    public Image background;
    public Image banner;
    /**
     * A byte holds -128..127, and incrementing 127 wraps to -128. Values stored in lineIndex must
     * therefore stay inside that range.
     */
    public byte lineIndex;
    /**
     * Same byte range as lineIndex. Assigning an int such as 200 would need an explicit cast and would
     * store -56.
     */
    public byte clearedStages;
    /**
     * The banner starts at (176, 50); the other ints start at 0. Their declarations impose no
     * bounds, so any clamping to a map edge has to happen where they are written.
     */
    public int bannerX = 176;
    public int bannerY = 50;
    public int eventCode;
    public int cardId;
    /**
     * A byte like lineIndex and mode, so any value kept here lies in -128..127.
     */
    public byte stageCycle;
    public int playerRole;
    public int offsetX = 604;
    /**
     * The view origin starts at (604, 88), the camera of scene 0; the ints after it start at 0 for
     * every new instance. Nothing here resets them between uses.
     */
    public int offsetY = 88;
    public int fadeTimer;
    public int aiChoice;
    public int diceRoll;
    public int nextScene;
    /**
     * Stored as a byte, so a menu index above 127 would wrap negative. For example, 128 stored
     * here reads back as -128.
     */
    public byte mode;
    /**
     * Unlike keyStates, this array is not allocated at declaration. It stays null until some code
     * creates it, and its length is whatever that code chooses.
     */
    public byte[] speakers;
    /**
     * fading, playerTurn and openingPending start true (the first fade, the player's turn, the opening); the
     * other flags start false. None is volatile, so when the run thread and the event callbacks
     * exchange a flag, a synchronized block is needed for the other thread to be sure to see the
     * change.
     */
    public boolean fading = true;
    public boolean playerTurn = true;
    public boolean paused;
    public boolean menuOpen;
    public boolean eventPending;
    public boolean effectPending;
    public boolean canAdvance;
    public boolean newPlayerPending;
    public boolean openingPending = true;
    /**
     * A null array reference. Once allocated, each element is also null until a String is stored
     * in it.
     */
    public String[] lines;
    /**
     * The MidiMusic array and every element start null, so loops over it must check elements before
     * calling them.
     */
    public MidiMusic[] musicPlayers;
    /**
     * Private and static, allocated with 20 slots in the static block. Valid indices are 0..19,
     * and every slot is null until filled.
     */
    private static String[] lookupStrings;
    /**
     * A private static table of 1083 bytes filled in the static block. Every instance reads the
     * same contents, and only this class can reach it.
     */
    private static byte[] data;
    /**
     * Per instance, so each GameCanvas keeps its own count. The explicit 0 matches the default an
     * int field would get anyway.
     */
    private int decodedCount = 0;
    private int frameDelay;
    /**
     * duration and byteCount are longs, so large accumulated totals do not wrap the way an int
     * would past 2147483647.
     */
    private long duration;
    /**
     * A long can hold millisecond timestamps. An int millisecond count overflows after 2^31 - 1
     * ms, about 24.8 days. Being static, a single start time is shared by all instances.
     */
    private static long elapsed;
    /**
     * One MIDlet reference for the whole class. It stays null until assigned, and while set it
     * keeps that MIDlet reachable for as long as the class is loaded.
     */
    private static MIDlet midlet;
    private Image screenImage;
    /**
     * Starts at 2 rather than the default 0. This initializer runs each time an instance is
     * constructed, before the constructor body, so every new GameCanvas begins with fadeLevel 2.
     */
    private byte fadeLevel = 2;
    /**
     * final fixes the array reference, not its contents, which remain writable. The 256 entries
     * allow indices 0..255, so a byte b used as an index needs b & 0xFF (for example -1 becomes
     * 255); otherwise a negative index throws ArrayIndexOutOfBoundsException.
     */
    private final byte[] keyStates = new byte[256];
    /**
     * The private ints from here to nextScene start at 0 for each instance and are reachable only
     * from inside this class.
     */
    private int hitCount;
    private int anchorX;
    private int anchorY;
    private int cameraX;
    private int cameraY;
    private int digestD;
    private int digestE;
    private long byteCount;
    /**
     * An int counter, so it wraps to -2147483648 after 2147483647 increments. Comparisons against
     * it must allow for that if it grows without reset.
     */
    private int bufferLength;
    /**
     * buffer and palette are null until allocated. palette uses an int per entry, so each element
     * can carry a full 32-bit value.
     */
    private byte[] block;
    private int[] indexTable;
    /**
     * Static, so one count spans all instances. The static block assigns 0 to it again, but that
     * block runs only once per class load, not per instance.
     */
    private static int instanceCount;
    /**
     * These static fields alternate between int and long and are not final, so each can be
     * reassigned at run time and is shared by every instance. When an int meets a long in
     * arithmetic, the int is widened to long first; int arithmetic alone wraps at 32 bits.
     */
    private static int hashKey0 = -118880052;
    private static long hashKey1 = 3172577L;
    /**
     * expectedHash2 is an int. Comparing it with a long widens it with its sign, so it equals only
     * the long 911820069.
     */
    private static int expectedHash2 = 911820069;
    private static long hashKey3 = 1181748058L;
    private static int hashKey4 = -1671684058;
    private static long hashKey5 = 3172581L;
    /**
     * Widening keeps the sign: this field compares equal to the long -1938690742, not to its
     * unsigned 32-bit reading 2356276554, which is -1938690742 + 2^32.
     */
    private static int expectedHash6 = -1938690742;
    private static long hashKey7 = 456141970L;
    private static int hashKey8 = -779149751;
    /**
     * Declared long, but holding the same value, 19526, as the int hashKey18. Mixing the two in
     * one expression widens hashKey18 to long, so they compare equal.
     */
    private static long hashKey9 = 19526;
    private static int hashKey10 = -150754113;
    private static long hashKey11 = 183730398L;
    private static int hashKey12 = 337966546;
    /**
     * A negative long literal. The L suffix keeps it a long, while an int literal of the same
     * magnitude would still fit in 32 bits.
     */
    private static long hashKey13 = -1256792633L;
    private static int hashKey14 = -956485776;
    private static long hashKey15 = 318171201L;
    /**
     * An int like expectedHash2 and expectedHash6. A positive value this small also fits in a
     * short, but the field is declared int.
     */
    private static int expectedHash16 = 19551;
    private static long hashKey17 = 285017570L;
    /**
     * Holds the same 19526 as hashKey9, but as an int. Changing one does not change the other.
     */
    private static int hashKey18 = 19526;
    private static long hashKey19 = 2080603819L;

    static {
        // The block runs once, when the class is first initialized, after the field initializers
        // declared above it. lookupStrings and data have no initializer, so they are null until
        // these allocations.
        lookupStrings = new String[20];
        // The length 1083 fixes the valid index range at 0..1082. Every index in that range is
        // written below, so no slot is left at its default 0 by omission.
        data = new byte[1083];
        // Assigns the default 0 again. Because the block runs only once per class load, this does
        // not reset the count when later instances are created.
        instanceCount = 0;
        // The four static references are set to null explicitly. Any code that uses textBuffer,
        // charBuffer, attackImage or handCursor must create or load them first.
        textBuffer = null;
        charBuffer = null;
        attackImage = null;
        handCursor = null;
        Object placeholder = null;
        byte[] scratch = new byte[1083];
        // Each literal below lies within -128..127, so the (byte) cast never alters a value.
        // Reading an entry as unsigned takes & 0xFF; for example, data[2] = -99 reads as 157.
        data[0] = (byte) 2;
        data[1] = (byte) 66;
        data[2] = (byte) -99;
        data[3] = (byte) 19;
        data[4] = (byte) -5;
        data[5] = (byte) -70;
        data[6] = (byte) 57;
        data[7] = (byte) 63;
        data[8] = (byte) -122;
        data[9] = (byte) -120;
        data[10] = (byte) -33;
        data[11] = (byte) 13;
        data[12] = (byte) 99;
        data[13] = (byte) 76;
        data[14] = (byte) -108;
        data[15] = (byte) 90;
        data[16] = (byte) -110;
        data[17] = (byte) 70;
        data[18] = (byte) -64;
        data[19] = (byte) 116;
        data[20] = (byte) 121;
        data[21] = (byte) 112;
        data[22] = (byte) 122;
        data[23] = (byte) 88;
        data[24] = (byte) -119;
        data[25] = (byte) 92;
        data[26] = (byte) -4;
        data[27] = (byte) -89;
        data[28] = (byte) -43;
        data[29] = (byte) 34;
        data[30] = (byte) -99;
        data[31] = (byte) 73;
        data[32] = (byte) -121;
        data[33] = (byte) -74;
        data[34] = (byte) -111;
        data[35] = (byte) -101;
        data[36] = (byte) -21;
        data[37] = (byte) 44;
        data[38] = (byte) 9;
        data[39] = (byte) 21;
        data[40] = (byte) -96;
        data[41] = (byte) 69;
        data[42] = (byte) -30;
        data[43] = (byte) -110;
        data[44] = (byte) -41;
        data[45] = (byte) 55;
        data[46] = (byte) -45;
        data[47] = (byte) 5;
        data[48] = (byte) 35;
        data[49] = (byte) -123;
        data[50] = (byte) -48;
        data[51] = (byte) 29;
        data[52] = (byte) -52;
        data[53] = (byte) -32;
        data[54] = (byte) -29;
        data[55] = (byte) 107;
        data[56] = (byte) -126;
        data[57] = (byte) -3;
        data[58] = (byte) 35;
        data[59] = (byte) -7;
        data[60] = (byte) -65;
        data[61] = (byte) 72;
        data[62] = (byte) -25;
        data[63] = (byte) -119;
        data[64] = (byte) -85;
        data[65] = (byte) -53;
        data[66] = (byte) -37;
        data[67] = (byte) -89;
        data[68] = (byte) -121;
        data[69] = (byte) 107;
        data[70] = (byte) 36;
        data[71] = (byte) 80;
        data[72] = (byte) -19;
        data[73] = (byte) 75;
        data[74] = (byte) 37;
        data[75] = (byte) -55;
        data[76] = (byte) -30;
        data[77] = (byte) 118;
        data[78] = (byte) 67;
        data[79] = (byte) 72;
        data[80] = (byte) -76;
        data[81] = (byte) -113;
        data[82] = (byte) -44;
        data[83] = (byte) 78;
        data[84] = (byte) 100;
        data[85] = (byte) 51;
        data[86] = (byte) -19;
        data[87] = (byte) 81;
        data[88] = (byte) 72;
        data[89] = (byte) 57;
        data[90] = (byte) -73;
        data[91] = (byte) 89;
        data[92] = (byte) 54;
        data[93] = (byte) -49;
        // Entries are written one statement per index in ascending order. Inserting or deleting a
        // value does not shift its neighbours, so each index is edited by hand and the array
        // length must stay in step.
        data[94] = (byte) -65;
        data[95] = (byte) 87;
        data[96] = (byte) 37;
        data[97] = (byte) 0;
        data[98] = (byte) -4;
        data[99] = (byte) 32;
        data[100] = (byte) -47;
        data[101] = (byte) 109;
        data[102] = (byte) 12;
        data[103] = (byte) 11;
        data[104] = (byte) -118;
        data[105] = (byte) -108;
        data[106] = (byte) 55;
        data[107] = (byte) -32;
        data[108] = (byte) -24;
        data[109] = (byte) -22;
        data[110] = (byte) -115;
        data[111] = (byte) 12;
        data[112] = (byte) 113;
        data[113] = (byte) -125;
        data[114] = (byte) 113;
        data[115] = (byte) 34;
        data[116] = (byte) -45;
        data[117] = (byte) 126;
        data[118] = (byte) -3;
        data[119] = (byte) 103;
        data[120] = (byte) 26;
        data[121] = (byte) -1;
        data[122] = (byte) -11;
        data[123] = (byte) 97;
        data[124] = (byte) 21;
        data[125] = (byte) 51;
        data[126] = (byte) 63;
        data[127] = (byte) 54;
        data[128] = (byte) 109;
        data[129] = (byte) 47;
        data[130] = (byte) 32;
        data[131] = (byte) -80;
        data[132] = (byte) -38;
        data[133] = (byte) 31;
        data[134] = (byte) 125;
        data[135] = (byte) 123;
        data[136] = (byte) 79;
        data[137] = (byte) -73;
        data[138] = (byte) -109;
        data[139] = (byte) -104;
        data[140] = (byte) -69;
        data[141] = (byte) -83;
        data[142] = (byte) 119;
        data[143] = (byte) -52;
        data[144] = (byte) 118;
        data[145] = (byte) 57;
        data[146] = (byte) 111;
        data[147] = (byte) 51;
        data[148] = (byte) -67;
        data[149] = (byte) -70;
        data[150] = (byte) 0;
        data[151] = (byte) 96;
        data[152] = (byte) 60;
        data[153] = (byte) 89;
        data[154] = (byte) 7;
        data[155] = (byte) 75;
        data[156] = (byte) -20;
        data[157] = (byte) -112;
        data[158] = (byte) -87;
        data[159] = (byte) 105;
        data[160] = (byte) -107;
        data[161] = (byte) -28;
        data[162] = (byte) 44;
        data[163] = (byte) -3;
        data[164] = (byte) -78;
        data[165] = (byte) -45;
        data[166] = (byte) -118;
        data[167] = (byte) -12;
        data[168] = (byte) -56;
        data[169] = (byte) -84;
        data[170] = (byte) 80;
        data[171] = (byte) -20;
        data[172] = (byte) -71;
        data[173] = (byte) -57;
        data[174] = (byte) -26;
        data[175] = (byte) -3;
        data[176] = (byte) 103;
        data[177] = (byte) 110;
        data[178] = (byte) -119;
        data[179] = (byte) 26;
        data[180] = (byte) -50;
        data[181] = (byte) -25;
        data[182] = (byte) 83;
        data[183] = (byte) -73;
        data[184] = (byte) -125;
        data[185] = (byte) 109;
        data[186] = (byte) 91;
        data[187] = (byte) -111;
        data[188] = (byte) -34;
        data[189] = (byte) 12;
        data[190] = (byte) 40;
        data[191] = (byte) -1;
        data[192] = (byte) -113;
        data[193] = (byte) 75;
        // Because data is static, these writes happen once per class load rather than once for
        // each GameCanvas constructed.
        data[194] = (byte) 72;
        data[195] = (byte) 31;
        data[196] = (byte) -22;
        data[197] = (byte) -45;
        data[198] = (byte) -106;
        data[199] = (byte) -95;
        data[200] = (byte) -35;
        data[201] = (byte) 55;
        data[202] = (byte) -15;
        data[203] = (byte) -42;
        data[204] = (byte) 26;
        data[205] = (byte) -53;
        data[206] = (byte) 11;
        data[207] = (byte) -97;
        data[208] = (byte) -77;
        data[209] = (byte) -37;
        data[210] = (byte) 14;
        data[211] = (byte) 35;
        data[212] = (byte) 102;
        data[213] = (byte) 6;
        data[214] = (byte) 1;
        data[215] = (byte) -60;
        data[216] = (byte) -99;
        data[217] = (byte) 105;
        data[218] = (byte) 29;
        data[219] = (byte) 0;
        data[220] = (byte) -114;
        data[221] = (byte) -34;
        data[222] = (byte) 36;
        data[223] = (byte) 109;
        data[224] = (byte) -53;
        data[225] = (byte) 56;
        data[226] = (byte) 41;
        data[227] = (byte) -121;
        data[228] = (byte) 13;
        data[229] = (byte) -114;
        data[230] = (byte) 96;
        data[231] = (byte) 34;
        data[232] = (byte) 42;
        data[233] = (byte) 20;
        data[234] = (byte) 15;
        data[235] = (byte) 27;
        data[236] = (byte) -6;
        data[237] = (byte) -32;
        data[238] = (byte) 55;
        data[239] = (byte) -25;
        data[240] = (byte) -87;
        data[241] = (byte) -107;
        data[242] = (byte) 42;
        data[243] = (byte) -82;
        data[244] = (byte) -37;
        data[245] = (byte) -72;
        data[246] = (byte) -106;
        data[247] = (byte) -123;
        data[248] = (byte) 119;
        data[249] = (byte) -12;
        data[250] = (byte) 83;
        data[251] = (byte) -63;
        data[252] = (byte) -51;
        data[253] = (byte) 15;
        data[254] = (byte) -24;
        data[255] = (byte) -85;
        data[256] = (byte) 107;
        data[257] = (byte) 43;
        data[258] = (byte) 103;
        data[259] = (byte) -77;
        data[260] = (byte) 73;
        data[261] = (byte) -64;
        data[262] = (byte) 89;
        data[263] = (byte) 109;
        data[264] = (byte) 56;
        data[265] = (byte) -85;
        data[266] = (byte) 88;
        data[267] = (byte) 3;
        data[268] = (byte) -32;
        data[269] = (byte) -60;
        data[270] = (byte) -33;
        data[271] = (byte) -96;
        data[272] = (byte) 60;
        data[273] = (byte) 92;
        data[274] = (byte) -99;
        data[275] = (byte) 79;
        data[276] = (byte) 96;
        data[277] = (byte) 47;
        data[278] = (byte) 42;
        data[279] = (byte) -9;
        data[280] = (byte) 102;
        data[281] = (byte) -76;
        data[282] = (byte) -58;
        data[283] = (byte) -96;
        data[284] = (byte) -56;
        data[285] = (byte) -126;
        // data[286] holds -128, the lowest byte value, and the cast leaves it unchanged. Widened
        // to int it stays -128, or becomes 128 when masked with 0xFF.
        data[286] = (byte) -128;
        data[287] = (byte) 33;
        data[288] = (byte) -34;
        data[289] = (byte) -4;
        data[290] = (byte) 27;
        data[291] = (byte) 49;
        data[292] = (byte) -100;
        data[293] = (byte) 49;
        data[294] = (byte) -5;
        data[295] = (byte) -96;
        data[296] = (byte) -78;
        data[297] = (byte) -42;
        data[298] = (byte) -98;
        data[299] = (byte) 6;
        data[300] = (byte) -49;
        data[301] = (byte) -124;
        data[302] = (byte) -32;
        data[303] = (byte) -42;
        data[304] = (byte) -40;
        data[305] = (byte) 31;
        data[306] = (byte) 61;
        data[307] = (byte) -125;
        data[308] = (byte) -72;
        data[309] = (byte) 29;
        data[310] = (byte) 99;
        data[311] = (byte) 5;
        data[312] = (byte) -49;
        data[313] = (byte) 36;
        data[314] = (byte) -6;
        data[315] = (byte) -60;
        data[316] = (byte) 16;
        data[317] = (byte) -15;
        data[318] = (byte) -98;
        data[319] = (byte) -64;
        data[320] = (byte) -50;
        data[321] = (byte) 68;
        data[322] = (byte) -77;
        data[323] = (byte) -18;
        data[324] = (byte) 0;
        data[325] = (byte) -73;
        data[326] = (byte) -115;
        data[327] = (byte) 74;
        data[328] = (byte) -9;
        data[329] = (byte) -11;
        data[330] = (byte) -52;
        data[331] = (byte) 38;
        data[332] = (byte) 23;
        data[333] = (byte) 69;
        data[334] = (byte) 22;
        data[335] = (byte) -31;
        data[336] = (byte) -128;
        data[337] = (byte) -20;
        data[338] = (byte) -14;
        data[339] = (byte) 52;
        data[340] = (byte) -18;
        data[341] = (byte) -109;
        data[342] = (byte) -95;
        data[343] = (byte) 20;
        data[344] = (byte) -12;
        data[345] = (byte) 0;
        data[346] = (byte) -112;
        data[347] = (byte) -25;
        data[348] = (byte) -97;
        data[349] = (byte) 63;
        data[350] = (byte) 6;
        data[351] = (byte) -64;
        data[352] = (byte) -20;
        data[353] = (byte) 56;
        data[354] = (byte) -115;
        data[355] = (byte) -109;
        data[356] = (byte) -70;
        data[357] = (byte) -19;
        data[358] = (byte) -16;
        data[359] = (byte) -4;
        data[360] = (byte) -97;
        data[361] = (byte) -59;
        data[362] = (byte) 109;
        data[363] = (byte) 106;
        data[364] = (byte) 94;
        data[365] = (byte) -119;
        data[366] = (byte) -29;
        data[367] = (byte) 18;
        // data[368] is 127, the highest byte value. Adding 1 to it in byte arithmetic cast back to
        // byte would give -128.
        data[368] = (byte) 127;
        data[369] = (byte) -127;
        data[370] = (byte) 39;
        data[371] = (byte) 120;
        data[372] = (byte) 0;
        data[373] = (byte) 8;
        data[374] = (byte) -3;
        data[375] = (byte) -100;
        data[376] = (byte) -86;
        data[377] = (byte) 87;
        data[378] = (byte) -79;
        data[379] = (byte) -35;
        data[380] = (byte) -94;
        data[381] = (byte) 114;
        data[382] = (byte) 15;
        data[383] = (byte) 80;
        data[384] = (byte) -50;
        data[385] = (byte) 40;
        data[386] = (byte) 14;
        data[387] = (byte) -15;
        data[388] = (byte) -122;
        data[389] = (byte) 124;
        data[390] = (byte) -76;
        data[391] = (byte) -65;
        data[392] = (byte) -93;
        data[393] = (byte) -73;
        data[394] = (byte) -5;
        data[395] = (byte) -58;
        data[396] = (byte) 115;
        data[397] = (byte) 82;
        data[398] = (byte) 64;
        data[399] = (byte) 14;
        data[400] = (byte) 12;
        data[401] = (byte) -118;
        data[402] = (byte) 49;
        data[403] = (byte) 41;
        data[404] = (byte) 57;
        data[405] = (byte) -125;
        data[406] = (byte) 13;
        data[407] = (byte) 100;
        data[408] = (byte) 121;
        data[409] = (byte) -18;
        data[410] = (byte) 18;
        data[411] = (byte) -93;
        data[412] = (byte) -120;
        data[413] = (byte) -75;
        data[414] = (byte) 72;
        data[415] = (byte) -54;
        data[416] = (byte) 15;
        data[417] = (byte) 77;
        data[418] = (byte) 79;
        data[419] = (byte) -12;
        data[420] = (byte) -14;
        data[421] = (byte) 88;
        data[422] = (byte) 26;
        data[423] = (byte) 46;
        data[424] = (byte) -6;
        data[425] = (byte) -7;
        data[426] = (byte) 7;
        data[427] = (byte) 54;
        data[428] = (byte) -111;
        data[429] = (byte) -33;
        data[430] = (byte) 57;
        data[431] = (byte) 104;
        data[432] = (byte) -18;
        data[433] = (byte) 100;
        data[434] = (byte) 80;
        data[435] = (byte) 111;
        data[436] = (byte) -74;
        data[437] = (byte) 36;
        data[438] = (byte) 93;
        data[439] = (byte) 69;
        data[440] = (byte) -99;
        data[441] = (byte) 89;
        data[442] = (byte) -82;
        data[443] = (byte) 88;
        data[444] = (byte) -15;
        data[445] = (byte) -26;
        data[446] = (byte) 11;
        data[447] = (byte) -80;
        data[448] = (byte) -49;
        data[449] = (byte) -104;
        data[450] = (byte) 127;
        data[451] = (byte) -49;
        data[452] = (byte) 52;
        data[453] = (byte) -122;
        data[454] = (byte) -43;
        data[455] = (byte) -104;
        data[456] = (byte) -122;
        data[457] = (byte) -41;
        data[458] = (byte) -87;
        data[459] = (byte) 115;
        data[460] = (byte) -69;
        data[461] = (byte) 2;
        data[462] = (byte) -87;
        data[463] = (byte) 16;
        data[464] = (byte) -126;
        data[465] = (byte) 86;
        data[466] = (byte) 47;
        data[467] = (byte) 7;
        data[468] = (byte) 107;
        data[469] = (byte) -13;
        data[470] = (byte) 39;
        data[471] = (byte) -59;
        data[472] = (byte) 47;
        data[473] = (byte) 47;
        data[474] = (byte) 2;
        data[475] = (byte) -50;
        data[476] = (byte) 101;
        data[477] = (byte) -71;
        data[478] = (byte) -10;
        data[479] = (byte) 126;
        data[480] = (byte) 73;
        data[481] = (byte) 23;
        data[482] = (byte) 14;
        data[483] = (byte) 39;
        data[484] = (byte) 64;
        data[485] = (byte) -5;
        data[486] = (byte) 54;
        data[487] = (byte) -112;
        data[488] = (byte) -63;
        data[489] = (byte) 6;
        data[490] = (byte) 71;
        data[491] = (byte) -65;
        data[492] = (byte) -24;
        data[493] = (byte) 64;
        // Entries are plain signed bytes. Nothing in this block interprets them, so their meaning
        // rests entirely with the code that reads data.
        data[494] = (byte) 60;
        data[495] = (byte) 23;
        data[496] = (byte) -68;
        data[497] = (byte) 92;
        data[498] = (byte) 33;
        data[499] = (byte) 32;
        data[500] = (byte) -38;
        data[501] = (byte) 25;
        data[502] = (byte) -109;
        data[503] = (byte) 99;
        data[504] = (byte) -5;
        data[505] = (byte) 40;
        data[506] = (byte) -103;
        data[507] = (byte) -100;
        data[508] = (byte) 92;
        data[509] = (byte) -75;
        data[510] = (byte) 52;
        data[511] = (byte) 18;
        data[512] = (byte) 50;
        data[513] = (byte) -111;
        data[514] = (byte) 7;
        data[515] = (byte) -8;
        data[516] = (byte) -67;
        data[517] = (byte) 78;
        data[518] = (byte) -19;
        data[519] = (byte) 61;
        data[520] = (byte) -30;
        data[521] = (byte) -87;
        data[522] = (byte) 74;
        data[523] = (byte) 127;
        data[524] = (byte) -5;
        data[525] = (byte) 71;
        data[526] = (byte) 13;
        data[527] = (byte) 23;
        data[528] = (byte) -36;
        data[529] = (byte) 81;
        data[530] = (byte) 16;
        data[531] = (byte) -1;
        data[532] = (byte) 95;
        data[533] = (byte) 90;
        data[534] = (byte) 125;
        data[535] = (byte) 57;
        data[536] = (byte) -58;
        data[537] = (byte) -41;
        data[538] = (byte) -5;
        data[539] = (byte) -115;
        data[540] = (byte) -114;
        data[541] = (byte) 73;
        data[542] = (byte) 0;
        data[543] = (byte) 68;
        data[544] = (byte) 22;
        data[545] = (byte) 97;
        data[546] = (byte) 99;
        data[547] = (byte) 122;
        data[548] = (byte) 11;
        data[549] = (byte) 77;
        data[550] = (byte) -53;
        data[551] = (byte) -89;
        data[552] = (byte) 22;
        data[553] = (byte) 76;
        data[554] = (byte) 6;
        data[555] = (byte) 18;
        data[556] = (byte) 59;
        data[557] = (byte) 42;
        data[558] = (byte) -56;
        data[559] = (byte) -18;
        data[560] = (byte) 4;
        data[561] = (byte) 125;
        data[562] = (byte) -34;
        data[563] = (byte) 36;
        data[564] = (byte) -66;
        data[565] = (byte) 73;
        data[566] = (byte) -18;
        data[567] = (byte) -67;
        data[568] = (byte) 53;
        data[569] = (byte) -78;
        data[570] = (byte) -107;
        data[571] = (byte) -79;
        data[572] = (byte) -102;
        data[573] = (byte) 36;
        data[574] = (byte) -117;
        data[575] = (byte) 93;
        data[576] = (byte) -104;
        data[577] = (byte) -82;
        data[578] = (byte) -57;
        data[579] = (byte) 66;
        data[580] = (byte) 49;
        data[581] = (byte) -18;
        data[582] = (byte) 5;
        data[583] = (byte) -126;
        data[584] = (byte) 52;
        data[585] = (byte) 50;
        data[586] = (byte) 64;
        data[587] = (byte) -123;
        data[588] = (byte) 19;
        data[589] = (byte) 15;
        data[590] = (byte) 123;
        data[591] = (byte) -89;
        data[592] = (byte) -76;
        data[593] = (byte) -112;
        // A new byte array already holds zeros, so writes of 0 such as data[97], data[150] and
        // data[219] change nothing if removed. Removing any non-zero write, however, leaves 0 at
        // that index.
        data[594] = (byte) -32;
        data[595] = (byte) -123;
        data[596] = (byte) 11;
        data[597] = (byte) 42;
        data[598] = (byte) -42;
        data[599] = (byte) -120;
        data[600] = (byte) 77;
        data[601] = (byte) 117;
        data[602] = (byte) -3;
        data[603] = (byte) 65;
        data[604] = (byte) -63;
        data[605] = (byte) -73;
        data[606] = (byte) -102;
        data[607] = (byte) 7;
        data[608] = (byte) -20;
        data[609] = (byte) -84;
        data[610] = (byte) 121;
        data[611] = (byte) 27;
        data[612] = (byte) -97;
        data[613] = (byte) -57;
        data[614] = (byte) 114;
        data[615] = (byte) 123;
        data[616] = (byte) 47;
        data[617] = (byte) -76;
        data[618] = (byte) -114;
        data[619] = (byte) -56;
        data[620] = (byte) 19;
        data[621] = (byte) -1;
        data[622] = (byte) 102;
        data[623] = (byte) -74;
        data[624] = (byte) 79;
        data[625] = (byte) 84;
        data[626] = (byte) -53;
        data[627] = (byte) 37;
        data[628] = (byte) 52;
        data[629] = (byte) -125;
        data[630] = (byte) -56;
        data[631] = (byte) 108;
        data[632] = (byte) -61;
        data[633] = (byte) 9;
        data[634] = (byte) -27;
        data[635] = (byte) -37;
        data[636] = (byte) -19;
        data[637] = (byte) 109;
        data[638] = (byte) -82;
        data[639] = (byte) -66;
        data[640] = (byte) 10;
        data[641] = (byte) 57;
        data[642] = (byte) 82;
        data[643] = (byte) -114;
        data[644] = (byte) -68;
        data[645] = (byte) 44;
        data[646] = (byte) -30;
        data[647] = (byte) 52;
        data[648] = (byte) -116;
        data[649] = (byte) 29;
        data[650] = (byte) 39;
        data[651] = (byte) -72;
        data[652] = (byte) -81;
        data[653] = (byte) 70;
        data[654] = (byte) -25;
        data[655] = (byte) -116;
        data[656] = (byte) -50;
        data[657] = (byte) 65;
        data[658] = (byte) -47;
        data[659] = (byte) 111;
        data[660] = (byte) -43;
        data[661] = (byte) 32;
        data[662] = (byte) 75;
        data[663] = (byte) -85;
        data[664] = (byte) -69;
        data[665] = (byte) 95;
        data[666] = (byte) -71;
        data[667] = (byte) 32;
        data[668] = (byte) -120;
        data[669] = (byte) 62;
        data[670] = (byte) -9;
        data[671] = (byte) 44;
        data[672] = (byte) -37;
        data[673] = (byte) -58;
        data[674] = (byte) 15;
        data[675] = (byte) -66;
        data[676] = (byte) -99;
        data[677] = (byte) 61;
        data[678] = (byte) -43;
        data[679] = (byte) 43;
        data[680] = (byte) -44;
        data[681] = (byte) 1;
        data[682] = (byte) 3;
        data[683] = (byte) 17;
        data[684] = (byte) 37;
        data[685] = (byte) -119;
        data[686] = (byte) 100;
        data[687] = (byte) -28;
        data[688] = (byte) -87;
        data[689] = (byte) 114;
        data[690] = (byte) -50;
        data[691] = (byte) 112;
        data[692] = (byte) 102;
        data[693] = (byte) -103;
        // Any code walking data must keep its index within 0..1082. Using data.length as the bound
        // keeps a loop correct if the table size changes here.
        data[694] = (byte) -30;
        data[695] = (byte) 108;
        data[696] = (byte) -95;
        data[697] = (byte) 111;
        data[698] = (byte) 105;
        data[699] = (byte) 30;
        data[700] = (byte) -110;
        data[701] = (byte) -24;
        data[702] = (byte) 37;
        data[703] = (byte) 72;
        data[704] = (byte) -78;
        data[705] = (byte) 23;
        data[706] = (byte) -96;
        data[707] = (byte) -92;
        data[708] = (byte) 81;
        data[709] = (byte) -64;
        data[710] = (byte) 92;
        data[711] = (byte) -53;
        data[712] = (byte) 49;
        data[713] = (byte) 66;
        data[714] = (byte) 67;
        data[715] = (byte) -74;
        data[716] = (byte) -15;
        data[717] = (byte) 105;
        data[718] = (byte) -123;
        data[719] = (byte) 44;
        data[720] = (byte) -100;
        data[721] = (byte) 100;
        data[722] = (byte) -59;
        data[723] = (byte) -107;
        data[724] = (byte) 81;
        data[725] = (byte) -80;
        data[726] = (byte) -76;
        data[727] = (byte) -83;
        data[728] = (byte) 1;
        data[729] = (byte) -25;
        data[730] = (byte) -41;
        data[731] = (byte) 67;
        data[732] = (byte) 56;
        data[733] = (byte) 70;
        data[734] = (byte) -110;
        data[735] = (byte) 38;
        data[736] = (byte) 82;
        data[737] = (byte) 115;
        data[738] = (byte) -78;
        data[739] = (byte) 42;
        data[740] = (byte) -105;
        data[741] = (byte) -70;
        data[742] = (byte) 4;
        data[743] = (byte) -18;
        data[744] = (byte) -30;
        data[745] = (byte) 21;
        data[746] = (byte) 56;
        data[747] = (byte) 108;
        data[748] = (byte) 45;
        data[749] = (byte) -123;
        data[750] = (byte) 54;
        data[751] = (byte) 8;
        data[752] = (byte) -98;
        data[753] = (byte) 5;
        data[754] = (byte) 31;
        data[755] = (byte) -85;
        data[756] = (byte) -46;
        data[757] = (byte) -89;
        data[758] = (byte) -53;
        data[759] = (byte) -39;
        data[760] = (byte) -76;
        data[761] = (byte) -108;
        data[762] = (byte) -57;
        data[763] = (byte) -113;
        data[764] = (byte) -34;
        data[765] = (byte) -25;
        data[766] = (byte) 24;
        data[767] = (byte) -57;
        data[768] = (byte) 16;
        data[769] = (byte) 12;
        data[770] = (byte) -125;
        data[771] = (byte) -127;
        data[772] = (byte) 26;
        data[773] = (byte) -23;
        data[774] = (byte) 23;
        data[775] = (byte) 28;
        data[776] = (byte) 35;
        data[777] = (byte) -70;
        data[778] = (byte) -48;
        data[779] = (byte) -19;
        data[780] = (byte) 93;
        data[781] = (byte) 18;
        data[782] = (byte) -124;
        data[783] = (byte) 120;
        data[784] = (byte) 67;
        data[785] = (byte) -45;
        data[786] = (byte) 119;
        data[787] = (byte) -111;
        data[788] = (byte) 94;
        data[789] = (byte) 69;
        data[790] = (byte) 39;
        data[791] = (byte) -27;
        data[792] = (byte) -44;
        data[793] = (byte) -26;
        // The table is private, so only this class reads these bytes. All instances see the same
        // values, and nothing in this block copies them per instance.
        data[794] = (byte) 66;
        data[795] = (byte) 88;
        data[796] = (byte) -119;
        data[797] = (byte) -35;
        data[798] = (byte) 101;
        data[799] = (byte) -103;
        data[800] = (byte) -119;
        data[801] = (byte) -105;
        data[802] = (byte) 25;
        data[803] = (byte) 87;
        data[804] = (byte) 70;
        data[805] = (byte) 2;
        data[806] = (byte) -29;
        data[807] = (byte) 4;
        data[808] = (byte) 112;
        data[809] = (byte) 95;
        data[810] = (byte) -21;
        data[811] = (byte) 39;
        data[812] = (byte) 28;
        data[813] = (byte) 20;
        data[814] = (byte) 115;
        data[815] = (byte) 59;
        data[816] = (byte) -2;
        data[817] = (byte) -127;
        data[818] = (byte) -20;
        data[819] = (byte) -25;
        data[820] = (byte) 45;
        data[821] = (byte) 41;
        data[822] = (byte) -60;
        data[823] = (byte) 105;
        data[824] = (byte) 106;
        data[825] = (byte) 102;
        data[826] = (byte) -3;
        data[827] = (byte) 29;
        data[828] = (byte) 28;
        data[829] = (byte) -45;
        data[830] = (byte) 7;
        data[831] = (byte) 109;
        data[832] = (byte) 33;
        data[833] = (byte) 37;
        data[834] = (byte) 73;
        data[835] = (byte) 50;
        data[836] = (byte) 55;
        data[837] = (byte) 1;
        data[838] = (byte) 53;
        data[839] = (byte) -21;
        data[840] = (byte) -28;
        data[841] = (byte) -119;
        data[842] = (byte) -72;
        data[843] = (byte) -36;
        data[844] = (byte) -28;
        data[845] = (byte) -75;
        data[846] = (byte) -13;
        data[847] = (byte) 45;
        data[848] = (byte) 19;
        data[849] = (byte) -54;
        data[850] = (byte) 115;
        data[851] = (byte) -122;
        data[852] = (byte) 33;
        data[853] = (byte) -6;
        data[854] = (byte) 36;
        data[855] = (byte) 34;
        data[856] = (byte) -22;
        data[857] = (byte) -8;
        data[858] = (byte) -88;
        data[859] = (byte) -125;
        data[860] = (byte) 75;
        data[861] = (byte) 15;
        data[862] = (byte) -93;
        data[863] = (byte) -108;
        data[864] = (byte) 87;
        data[865] = (byte) -79;
        data[866] = (byte) -71;
        data[867] = (byte) -100;
        data[868] = (byte) 59;
        data[869] = (byte) -24;
        data[870] = (byte) -83;
        data[871] = (byte) 106;
        data[872] = (byte) -25;
        data[873] = (byte) -36;
        data[874] = (byte) -62;
        data[875] = (byte) 36;
        data[876] = (byte) -103;
        data[877] = (byte) 109;
        data[878] = (byte) -12;
        data[879] = (byte) -33;
        data[880] = (byte) -40;
        data[881] = (byte) -24;
        data[882] = (byte) -65;
        data[883] = (byte) 15;
        data[884] = (byte) -56;
        data[885] = (byte) 80;
        data[886] = (byte) -7;
        data[887] = (byte) 115;
        data[888] = (byte) -12;
        data[889] = (byte) 80;
        data[890] = (byte) -112;
        data[891] = (byte) 39;
        data[892] = (byte) -91;
        data[893] = (byte) 98;
        // Writes continue in strict index order through the last slot. The index on the left of
        // each statement is the only link between a value and its position.
        data[894] = (byte) -46;
        data[895] = (byte) -92;
        data[896] = (byte) -91;
        data[897] = (byte) -84;
        data[898] = (byte) 99;
        data[899] = (byte) -24;
        data[900] = (byte) 102;
        data[901] = (byte) 13;
        data[902] = (byte) 34;
        data[903] = (byte) -61;
        data[904] = (byte) -40;
        data[905] = (byte) 55;
        data[906] = (byte) 97;
        data[907] = (byte) -38;
        data[908] = (byte) 69;
        data[909] = (byte) 13;
        data[910] = (byte) 96;
        data[911] = (byte) -9;
        data[912] = (byte) -70;
        data[913] = (byte) -59;
        data[914] = (byte) 52;
        data[915] = (byte) -6;
        data[916] = (byte) 49;
        data[917] = (byte) 2;
        data[918] = (byte) -4;
        data[919] = (byte) -27;
        data[920] = (byte) 39;
        data[921] = (byte) 80;
        data[922] = (byte) -121;
        data[923] = (byte) -104;
        data[924] = (byte) -109;
        data[925] = (byte) -123;
        data[926] = (byte) -67;
        data[927] = (byte) -29;
        data[928] = (byte) 106;
        data[929] = (byte) -96;
        data[930] = (byte) -14;
        data[931] = (byte) -15;
        data[932] = (byte) 24;
        data[933] = (byte) 119;
        data[934] = (byte) -43;
        data[935] = (byte) -23;
        data[936] = (byte) -123;
        data[937] = (byte) -48;
        data[938] = (byte) 40;
        data[939] = (byte) -80;
        data[940] = (byte) -97;
        data[941] = (byte) 77;
        data[942] = (byte) -120;
        data[943] = (byte) -48;
        data[944] = (byte) 80;
        data[945] = (byte) -51;
        data[946] = (byte) 2;
        data[947] = (byte) 24;
        data[948] = (byte) -33;
        data[949] = (byte) -125;
        data[950] = (byte) 42;
        data[951] = (byte) -21;
        data[952] = (byte) 24;
        data[953] = (byte) -125;
        data[954] = (byte) 119;
        data[955] = (byte) -110;
        data[956] = (byte) -100;
        data[957] = (byte) 117;
        data[958] = (byte) -115;
        data[959] = (byte) 112;
        data[960] = (byte) 112;
        data[961] = (byte) 64;
        data[962] = (byte) -61;
        data[963] = (byte) -123;
        data[964] = (byte) -12;
        data[965] = (byte) 7;
        data[966] = (byte) -41;
        data[967] = (byte) 111;
        data[968] = (byte) 66;
        data[969] = (byte) 11;
        data[970] = (byte) -61;
        data[971] = (byte) 81;
        data[972] = (byte) -116;
        data[973] = (byte) -50;
        data[974] = (byte) 18;
        data[975] = (byte) -112;
        data[976] = (byte) -91;
        data[977] = (byte) 77;
        data[978] = (byte) 54;
        data[979] = (byte) -43;
        data[980] = (byte) -100;
        data[981] = (byte) 28;
        data[982] = (byte) 82;
        data[983] = (byte) -23;
        data[984] = (byte) -114;
        data[985] = (byte) 80;
        data[986] = (byte) -71;
        data[987] = (byte) 89;
        data[988] = (byte) 35;
        data[989] = (byte) 87;
        data[990] = (byte) -80;
        data[991] = (byte) -41;
        data[992] = (byte) 80;
        data[993] = (byte) -98;
        // Like the earlier stretch, every literal here is inside the byte range, so the cast is a
        // no-op on each value.
        data[994] = (byte) -63;
        data[995] = (byte) -11;
        data[996] = (byte) 122;
        data[997] = (byte) 111;
        data[998] = (byte) -33;
        data[999] = (byte) 44;
        data[1000] = (byte) -83;
        data[1001] = (byte) 55;
        data[1002] = (byte) 62;
        data[1003] = (byte) -60;
        data[1004] = (byte) -60;
        data[1005] = (byte) -71;
        data[1006] = (byte) 123;
        data[1007] = (byte) -28;
        data[1008] = (byte) -118;
        data[1009] = (byte) -5;
        data[1010] = (byte) -91;
        data[1011] = (byte) -86;
        data[1012] = (byte) -51;
        data[1013] = (byte) -98;
        data[1014] = (byte) 39;
        data[1015] = (byte) -106;
        data[1016] = (byte) 98;
        data[1017] = (byte) 33;
        data[1018] = (byte) 80;
        data[1019] = (byte) -51;
        data[1020] = (byte) 25;
        data[1021] = (byte) -79;
        data[1022] = (byte) 61;
        data[1023] = (byte) 40;
        data[1024] = (byte) 109;
        data[1025] = (byte) -32;
        data[1026] = (byte) -13;
        data[1027] = (byte) 72;
        data[1028] = (byte) 106;
        data[1029] = (byte) -84;
        data[1030] = (byte) 120;
        data[1031] = (byte) 59;
        data[1032] = (byte) -49;
        data[1033] = (byte) 112;
        data[1034] = (byte) 61;
        data[1035] = (byte) -12;
        data[1036] = (byte) 52;
        data[1037] = (byte) 65;
        data[1038] = (byte) -32;
        data[1039] = (byte) -2;
        data[1040] = (byte) 74;
        data[1041] = (byte) 54;
        data[1042] = (byte) -56;
        data[1043] = (byte) 4;
        data[1044] = (byte) -29;
        data[1045] = (byte) -76;
        data[1046] = (byte) 12;
        data[1047] = (byte) -9;
        data[1048] = (byte) 21;
        data[1049] = (byte) 98;
        data[1050] = (byte) 105;
        data[1051] = (byte) 114;
        data[1052] = (byte) -37;
        data[1053] = (byte) 90;
        data[1054] = (byte) 10;
        data[1055] = (byte) 115;
        data[1056] = (byte) 113;
        data[1057] = (byte) 3;
        data[1058] = (byte) -50;
        data[1059] = (byte) -22;
        data[1060] = (byte) 81;
        data[1061] = (byte) 87;
        data[1062] = (byte) -23;
        data[1063] = (byte) -41;
        data[1064] = (byte) -27;
        data[1065] = (byte) -98;
        data[1066] = (byte) -118;
        data[1067] = (byte) -26;
        data[1068] = (byte) -29;
        data[1069] = (byte) -53;
        data[1070] = (byte) -125;
        data[1071] = (byte) -77;
        data[1072] = (byte) 24;
        data[1073] = (byte) -60;
        data[1074] = (byte) -84;
        data[1075] = (byte) 119;
        data[1076] = (byte) -17;
        data[1077] = (byte) -45;
        data[1078] = (byte) -12;
        data[1079] = (byte) -18;
        data[1080] = (byte) 83;
        data[1081] = (byte) 47;
        // Index 1082 is the last valid slot, the length 1083 minus 1. A write to 1083 would throw
        // ArrayIndexOutOfBoundsException inside this block; that surfaces as
        // ExceptionInInitializerError, and later uses of GameCanvas would then fail with
        // NoClassDefFoundError.
        data[1082] = (byte) 27;
    }

    /*
     * Builds and resets the game's scenes: the constructor loads shared images, the map renderer, the
     * menu screen and three MIDI tracks, and advanceState then prepares whichever scene nextScene
     * selects. Scenes 0 to 2 start the music, load a map for stageCycle, and create or reset the
     * player and an opposing character, each given the same starting items. Scenes 3 to 6 switch into
     * menu-driven modes by setting matching mode values here and on the dashboard and creating
     * that mode's screen. nextScene, playerRole, stageCycle and newPlayerPending must be set before
     * advanceState is called, and every call ends by waiting one frame.
     */
   public GameCanvas(CrimeGameCanvas engine, Random random) {
      this.engine = engine;

      // All six loads share one catch, so if one image fails, it and every image after it keep
      // their previous values, which is null for the instance fields.
      try {
         attackImage = Image.createImage("/role/attack.png");
         handCursor = Image.createImage("/hand.png");
         this.frameImage = Image.createImage("/roletitle.png");
         this.digitSheet = Image.createImage("/hpnum.png");
         this.background = Image.createImage("/star.png");
         this.banner = Image.createImage("/cloudy.png");
      } catch (IOException e) {
         System.out.println("/role/img_Artillery.png error");
      }

      textBuffer = new StringBuffer();
      charBuffer = new char[10];
      this.random = random;
      this.board = new MapRenderer();
      this.turnMenu = new MenuScreen(this);
      // Index i holds the track for scenes 0, 1 and 2 in that order; advanceState loads a track
      // before playing it.
      this.musicPlayers = new MidiMusic[3];
      this.musicPlayers[0] = new MidiMusic("/bk1.mid");
      this.musicPlayers[1] = new MidiMusic("/bk2.mid");
      this.musicPlayers[2] = new MidiMusic("/bk3.mid");
   }

   // Sets up the scene selected by nextScene.
   public void advanceState() {
      // Scenes -1 to 2 handle gameplay, scenes 3 to 6 handle menu modes, and any other value only
      // waits one frame.
      switch(nextScene) {
      case -1:
         // Once the enemy's skipTurns is 0, the camera is placed relative to it and map scrolling
         // stops; otherwise each call lowers the skipTurns by one and hands focus to the UI. For
         // example, an enemy at 715,232 yields a camera at 604,88.
         if (this.opponent.skipTurns == 0) {
            this.offsetX = this.opponent.posX - 111;
            this.offsetY = this.opponent.posY - 144;
            this.playerTurn = false;
         } else {
            this.opponent.skipTurns--;
            this.menuOpen = true;
         }
         break;
      case 0:
         // With sound off, all three tracks are paused and closed, not just this scene's track.
         if (!CrimeGameCanvas.soundOn) {
            for(int i = 0; i < 3; ++i) {
               this.musicPlayers[i].stop();
               this.musicPlayers[i].close();
            }
         } else {
            this.musicPlayers[0].load();
            this.musicPlayers[0].play();
         }

         this.board.loadMap(this.stageCycle);
         // Scene 0 always creates a new player, while scenes 1 and 2 may keep the existing one.
         this.player = this.createCharacter(this.playerRole);

         // Item ids 101, 102 and 103, followed by 203, give both characters the same starting set.
         for(int i = 0; i < 3; ++i) {
            this.player.addItem(new ItemCard(101 + i));
         }

         this.player.addItem(new ItemCard(203));
         this.player.heading = 1;
         this.player.col = 17;
         this.player.row = 22;
         // Role 3 starts 3 units left and 4 units up from the other roles, and the same offset is
         // used in every scene.
         if (this.playerRole == 3) {
            this.player.setPosition(712, 228);
         } else {
            this.player.setPosition(715, 232);
         }

         // The enemy always comes from the other pair of roles. Player roles 0 or 1 face role 2 or
         // 3, and any other role faces role 0 or 1.
         if (this.playerRole != 0 && this.playerRole != 1) {
            // The unsigned shift clears the sign bit, so the remainder is only 0 or 1 and picks
            // one of the two roles evenly.
            this.opponent = this.createCharacter((this.random.nextInt() >>> 1) % 2);
            this.opponent.heading = 1;
            this.opponent.setPosition(715, 232);
         } else {
            int role = 2 + (this.random.nextInt() >>> 1) % 2;
            this.opponent = this.createCharacter(role);
            if (role == 3) {
               this.opponent.heading = 1;
               this.opponent.setPosition(712, 228);
            } else {
               this.opponent.heading = 1;
               this.opponent.setPosition(715, 232);
            }
         }

         this.opponent.col = 17;
         this.opponent.row = 22;

         for(int i = 0; i < 3; ++i) {
            this.opponent.addItem(new ItemCard(101 + i));
         }

         this.opponent.addItem(new ItemCard(203));
         break;
      case 1:
         if (!CrimeGameCanvas.soundOn) {
            for(int i = 0; i < 3; ++i) {
               this.musicPlayers[i].stop();
               this.musicPlayers[i].close();
            }
         } else {
            this.musicPlayers[1].load();
            this.musicPlayers[1].play();
         }

         this.board.loadMap(this.stageCycle);
         this.offsetX = 622;
         this.offsetY = 75;
         // A new player is created only when a game has just started with this scene as its forced
         // role. Clearing newPlayerPending means later visits to the scene reuse the same player.
         if (this.newPlayerPending && this.stageCycle == 1) {
            this.player = this.createCharacter(this.playerRole);

            for(int i = 0; i < 3; ++i) {
               this.player.addItem(new ItemCard(101 + i));
            }

            this.player.addItem(new ItemCard(203));
            this.newPlayerPending = false;
         } else {
            // The reuse path needs a player left by an earlier scene and resets its skipTurns, laps,
            // routeIndex and action but keeps its items.
            this.player.skipTurns = 0;
            this.player.laps = 0;
            this.player.routeIndex = 0;
            this.player.action = 0;
         }

         this.player.heading = 1;
         this.player.col = 18;
         this.player.row = 22;
         if (this.playerRole == 3) {
            this.player.setPosition(730, 219);
         } else {
            this.player.setPosition(733, 223);
         }

         if (this.playerRole != 0 && this.playerRole != 1) {
            this.opponent = this.createCharacter((this.random.nextInt() >>> 1) % 2);
            this.opponent.heading = 1;
            this.opponent.setPosition(733, 223);
         } else {
            int role = 2 + (this.random.nextInt() >>> 1) % 2;
            this.opponent = this.createCharacter(role);
            if (role == 3) {
               this.opponent.heading = 1;
               this.opponent.setPosition(730, 219);
            } else {
               this.opponent.heading = 1;
               this.opponent.setPosition(733, 223);
            }
         }

         this.opponent.col = 18;
         this.opponent.row = 22;

         for(int i = 0; i < 3; ++i) {
            this.opponent.addItem(new ItemCard(101 + i));
         }

         this.opponent.addItem(new ItemCard(203));
         break;
      case 2:
         if (!CrimeGameCanvas.soundOn) {
            for(int i = 0; i < 3; ++i) {
               this.musicPlayers[i].stop();
               this.musicPlayers[i].close();
            }
         } else {
            this.musicPlayers[2].load();
            this.musicPlayers[2].play();
         }

         this.board.loadMap(this.stageCycle);
         this.offsetX = 0;
         this.offsetY = 54;
         if (this.newPlayerPending && this.stageCycle == 2) {
            this.player = this.createCharacter(this.playerRole);

            for(int i = 0; i < 3; ++i) {
               this.player.addItem(new ItemCard(101 + i));
            }

            this.player.addItem(new ItemCard(203));
            this.newPlayerPending = false;
         } else {
            this.player.skipTurns = 0;
            this.player.laps = 0;
            this.player.routeIndex = 0;
            this.player.action = 0;
         }

         // Scene 2 starts the characters with heading 3, col 1 and row 3, unlike the 1, 17
         // or 18, and 22 used in scenes 0 and 1.
         this.player.heading = 3;
         this.player.col = 1;
         this.player.row = 3;
         if (this.playerRole == 3) {
            this.player.setPosition(82, 201);
         } else {
            this.player.setPosition(85, 205);
         }

         if (this.playerRole != 0 && this.playerRole != 1) {
            this.opponent = this.createCharacter((this.random.nextInt() >>> 1) % 2);
            this.opponent.heading = 3;
            this.opponent.setPosition(85, 205);
         } else {
            int role = 2 + (this.random.nextInt() >>> 1) % 2;
            this.opponent = this.createCharacter(role);
            if (role == 3) {
               this.opponent.heading = 3;
               this.opponent.setPosition(82, 201);
            } else {
               this.opponent.heading = 3;
               this.opponent.setPosition(85, 205);
            }
         }

         this.opponent.col = 1;
         this.opponent.row = 3;

         for(int i = 0; i < 3; ++i) {
            this.opponent.addItem(new ItemCard(101 + i));
         }

         this.opponent.addItem(new ItemCard(203));
         break;
      case 3:
         // Each menu scene pairs its own mode with a dashboard mode, for example 1 with
         // 11 here, and sets eventCode to that mode's value.
         this.mode = 1;
         this.turnMenu.menuState = 11;
         this.eventCode = 3;
         this.menuOpen = true;
         this.eventPending = true;
         this.paused = true;
         this.turnMenu.loadVenueImage();
         this.postOfficeGame = new PlayScene(this.engine, this.random);
         break;
      case 4:
         this.mode = 2;
         this.turnMenu.menuState = 9;
         this.eventCode = 11;
         this.menuOpen = true;
         this.eventPending = true;
         this.paused = true;
         this.turnMenu.loadVenueImage();
         this.casinoGame = new DiceScreen(this.engine, this.random);
         break;
      case 5:
         this.mode = 3;
         this.turnMenu.menuState = 10;
         this.eventCode = 7;
         this.menuOpen = true;
         this.eventPending = true;
         this.paused = true;
         this.turnMenu.loadVenueImage();
         // The push-car screen must receive the player's position and action before the next
         // lines move the player to 94,222 and change its heading and action.
         this.restaurantGame = new PushCarScreen(this.engine, this.random, this.player.posX, this.player.posY, this.player.heading);
         this.player.setPosition(94, 222);
         this.player.heading = 3;
         this.player.action = 4;
         break;
      case 6:
         // Unlike scenes 3 to 5, this mode leaves menuOpen unchanged and creates no screen.
         this.mode = 4;
         this.turnMenu.menuState = 6;
         this.eventCode = 1;
         this.eventPending = true;
         this.paused = true;
         this.turnMenu.loadVenueImage();
         break;
      default:
         break;
      }

      // Runs after every branch, including unknown scene indexes, so each call takes at least one
      // frame.
      CrimeGameCanvas.sleepFrame();
   }

    /*
     * Builds four playable figures and paints each one, frame by frame, from its own sprite sheet.
     * createCharacter maps a type id from 0 to 3 to one of four inner ItemPanel subclasses. Each
     * subclass loads its sheet into icon when it is constructed and tags itself with a typeCode. Every
     * paint call first turns the figure's posX/posY into screen coordinates by subtracting the
     * caller's view origin. It then picks a pose from action, heading and frameCounter and draws that
     * pose as a few rectangles. Each rectangle is a setClip followed by a draw of the whole sheet,
     * shifted so the wanted cell falls inside the clip; the static attackImage is a second sheet that
     * every figure draws from.
     */


    /**
     * Holds the figure factory and the four figure classes. Those classes are inner (non-static)
     * classes, so every figure built here keeps a reference to the GameCanvas instance that created
     * it, and a figure cannot be built without one.
     */
    /**
     * Maps an id to a newly built figure: 0 gives WilliamEntity, 1 SakuraEntity, 2 KingEntity and
     * 3 KojiroEntity. Every call constructs a fresh object, and that object's initializer loads
     * its PNG at that moment, so building figures repeatedly repeats the resource read. The
     * typeCode each figure sets is always the id plus 0x64; for example, id 2 returns a KingEntity
     * whose typeCode is 0x66.
     */
    public ItemPanel createCharacter(int typeId) {
        switch (typeId) {
            case 0: return new WilliamEntity();
            case 1: return new SakuraEntity();
            case 2: return new KingEntity();
            case 3: return new KojiroEntity();
            // Any other id, such as -1 or 4, returns null rather than throwing, so callers must
            // check the result before painting it or reading its fields.
            default: return null;
        }
    }

    /**
     * Figure drawn from /role/william.png. Its mirrored draws place the upper cell at an x offset
     * of 103, where the other figures use 97 or 102. A horizontally flipped sheet puts each cell
     * at a position that depends on the sheet's width, so the sheet's layout and these offsets
     * must change together.
     */
    class WilliamEntity extends ItemPanel {
        {
            // The typeCode rises by one per figure class (0x64, 0x65, 0x66, 0x67), which keeps it
            // equal to the createCharacter id plus 0x64.
            typeCode = 0x64;
            // The image is loaded in the instance initializer, so each construction reads the PNG
            // resource again and each figure owns its own Image object.
            try {
                icon = Image.createImage("/role/william.png");
            } catch (IOException e) {
                // A missing or unreadable resource is only logged, and construction still
                // completes. icon keeps whatever value it held before, so the draws from this.icon
                // in paint are where the failure first shows.
                System.out.println("/role/william.png error");
            }
        }

        /** 绘制 */
        public void paint(int viewX,int viewY, Graphics g, DirectGraphics directGraphics) {
            // Screen position is world position minus the caller's view origin; for example, posX
            // 150 with viewX 120 gives screenX 30. The result is stored in the inherited
            // screenX/screenY fields rather than in locals, so after paint they hold the last
            // painted screen position. Every clip and draw below is relative to them.
            screenX = posX - viewX;
            screenY = posY - viewY;

            // action picks the pose family (0 to 6) and heading picks one of four variants. Any
            // other action, and any heading or frame index that a branch does not list, matches no
            // case and leaves the screen untouched, with no error. Every branch ends with the
            // Graphics clip set to its last small rectangle, so the caller must reset the clip
            // before drawing anything else.
            switch(action)
            {
            // Action 0 is a still pose. It ignores frameCounter and always draws two rectangles: an
            // upper 14×11 strip at (screenX, screenY) and a lower strip starting 11 pixels further
            // down.
            case 0:
              switch(heading)
              {
              // headings 0 and 1 draw through the flipping DirectGraphics call, and 2 and 3
              // through plain Graphics. So 0 and 1 show mirrored cells, 2 and 3 unmirrored ones.
              // Within each pair, the second variant reads the next cell row of the sheet by
              // drawing 11 pixels higher.
              case 0:
                // setClip limits drawing to this 14×11 box, and the next call draws the whole
                // sheet positioned so that only the wanted cell shows through the box. setClip
                // replaces the previous clip rather than narrowing it, which is why every piece
                // sets its own clip before its draw.
                g.setClip(screenX,screenY,14,11);
                // With DirectGraphics.FLIP_HORIZONTAL the sheet is mirrored
                // left to right and then placed with its left edge at screenX - 103. The offset is
                // therefore counted on the mirrored sheet. The DirectGraphics object must draw
                // under the clip just set on g; otherwise the entire mirrored sheet
                // would appear on screen.
                directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                // The lower clip starts at screenX - 1 and is 17 wide, so the lower piece can
                // extend one pixel left of the upper strip. Its 22 rows run from screenY + 11 to
                // screenY + 32.
                g.setClip(screenX - 1,screenY + 11,17,22);
                // The sheet's row 0 is placed on the clip's top row, screenY + 11, so this piece
                // shows rows 0 to 21 of the mirrored sheet.
                directGraphics.drawImage(this.icon,screenX - 68,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                break;
              // heading 1 keeps the same layout but reads one cell row lower in the sheet.
              // Placing the sheet at screenY - 11 puts sheet row 11 at screen row screenY, so the
              // 11-row clip shows rows 11 to 21.
              case 1:
                g.setClip(screenX,screenY,14,11);
                directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                // This lower clip starts at screenX - 2 and is one row shorter. With the sheet at
                // screenY - 11, screen row screenY + 11 shows sheet row 22, so the piece covers
                // rows 22 to 42.
                g.setClip(screenX - 2,screenY + 11,17,21);
                directGraphics.drawImage(this.icon,screenX - 68,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                break;
              // heading 2 draws without mirroring, so every offset reads directly as a sheet
              // coordinate: clip position minus draw position.
              case 2:
                g.setClip(screenX,screenY,14,11);
                // Anchor 0 is treated as TOP|LEFT, so the sheet's top-left corner sits exactly at
                // (screenX, screenY). The clip therefore shows sheet columns 0 to 13 and rows 0 to
                // 10.
                g.drawImage(this.icon,screenX,screenY,0);
                g.setClip(screenX - 2,screenY + 11,17,21);
                // With the sheet at screenX - 35, the clip's left edge at screenX - 2 shows sheet
                // column 33. This lower piece is columns 33 to 49 and rows 0 to 20.
                g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                break;
              // heading 3 uses unmirrored cells like heading 2, shifted to the second cell row
              // by drawing at screenY - 11.
              case 3:
                g.setClip(screenX,screenY,14,11);
                g.drawImage(this.icon,screenX,screenY - 11,0);
                g.setClip(screenX - 1,screenY + 11,17,21);
                // Clip x screenX - 1 minus draw x screenX - 35 gives column 34. Clip y screenY +
                // 11 minus draw y screenY - 11 gives row 22. So the piece is columns 34 to 50,
                // rows 22 to 42.
                g.drawImage(this.icon,screenX - 35,screenY - 11,0);
                break;
              }
              break;
            // Action 1 animates a four-frame cycle in every heading. frameCounter / 3 holds each
            // frame for three counter values: 0 to 2 give frame 0, 3 to 5 frame 1, 6 to 8 frame 2
            // and 9 to 11 frame 3. A counter of 12 or more gives an index with no case, so the
            // figure is drawn only while the counter stays between 0 and 11 here.
            case 1:
              switch(heading)
              {
              case 0:
                // Integer division truncates toward zero, so counter values -1 and -2 still give
                // index 0 and draw frame 0. A counter of -3 gives -1 and draws nothing.
                switch(frameCounter /3)
                {
                case 0:
                  // Frames 0 and 2 move both the clip and the draw down one pixel. The whole
                  // figure therefore sits one row lower than in frame 1, giving a one-pixel
                  // vertical alternation across the cycle.
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  // The lower piece changes cell on every frame. Its mirrored offsets are 86, 68,
                  // 49 and 68 for frames 0 to 3, with clip widths 19, 17, 18 and 17, so frames 1
                  // and 3 show the same lower cell.
                  g.setClip(screenX - 2,screenY + 12,19,21);
                  directGraphics.drawImage(this.icon,screenX - 86,screenY + 12,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  // Frame 1 matches the action 0, heading 0 pose exactly, so a figure switching
                  // between standing and this frame lines up pixel for pixel.
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 68,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 12,18,21);
                  directGraphics.drawImage(this.icon,screenX - 49,screenY + 12,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 68,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 runs the same cycle on the second cell row. The clip top and the draw
                // y shift together, so the first row shown stays fixed.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  // The clip starts at screenY + 1 while the sheet sits at screenY - 10. (screenY
                  // + 1) - (screenY - 10) = 11, so the box still begins at sheet row 11, exactly
                  // as in the still pose, just one pixel lower on screen.
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  // The lower clip at screenY + 12, with the sheet at screenY - 9, begins at sheet
                  // row 21. At 19 rows tall it ends at screenY + 30, one row above where frame 1's
                  // 21-row clip ends.
                  g.setClip(screenX - 2,screenY + 12,18,19);
                  directGraphics.drawImage(this.icon,screenX - 85,screenY - 9,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 68,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 12,17,19);
                  directGraphics.drawImage(this.icon,screenX - 51,screenY - 9,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 68,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2 repeats the cycle unmirrored. Clip x minus draw x gives the lower
                // piece's sheet column for frames 0 to 3: 14, 33, 50 and 33. Frame 0 starts at
                // (screenX - 3) - (screenX - 17) = 14.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 12,19,21);
                  g.drawImage(this.icon,screenX - 17,screenY + 12,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 4,screenY + 12,18,21);
                  g.drawImage(this.icon,screenX - 54,screenY + 12,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                }
                break;
              case 3:
                // heading 3 is unmirrored and on the second cell row. Frame 0's lower piece
                // starts at column (screenX - 2) - (screenX - 18) = 16 and row (screenY + 12) -
                // (screenY - 9) = 21.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX - 2,screenY + 12,18,19);
                  g.drawImage(this.icon,screenX - 18,screenY - 9,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY - 11,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX - 1,screenY + 12,17,19);
                  g.drawImage(this.icon,screenX - 52,screenY - 9,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY - 11,0);
                  break;
                }
                break;
              }
              break;
            // Action 2 is a three-frame cycle (counter values 0 to 8, via / 3) drawn from three
            // rectangles: the 14×11 upper strip, a middle piece starting at screenY + 11, and a
            // wider bottom piece. A counter of 9 or more draws nothing.
            case 2:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // The middle clip covers rows screenY + 11 to +25 and the bottom clip rows +19
                  // to +38, so they overlap for seven rows. The bottom piece is drawn later and
                  // paints over the middle one there, so reordering these calls changes the
                  // picture.
                  g.setClip(screenX + 1,screenY + 11,19,15);
                  // The middle piece's sheet row is (screenY + 11) - (screenY - 44) = 55. It keeps
                  // the same cell in all three frames and only moves down one pixel in frame 1.
                  directGraphics.drawImage(this.icon,screenX - 2,screenY - 44,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 19,28,20);
                  // The bottom piece is the part that changes per frame. Its draw moves to x
                  // offsets 27, 59 and 94 and y offsets 29, 38 and 54 over frames 0 to 2, each
                  // choosing a different 28×20 cell. In frame 0 its top row is (screenY + 19) -
                  // (screenY - 29) = 48.
                  directGraphics.drawImage(this.icon,screenX - 27,screenY - 29,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  // Frame 1 shifts every clip and draw down one pixel, the same one-pixel
                  // alternation action 1 uses, without changing which sheet rows appear.
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 12,19,15);
                  directGraphics.drawImage(this.icon,screenX - 2,screenY - 43,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 20,28,20);
                  directGraphics.drawImage(this.icon,screenX - 59,screenY - 38,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,19,15);
                  directGraphics.drawImage(this.icon,screenX - 2,screenY - 44,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 19,28,20);
                  // In frame 2 the bottom piece's top row is (screenY + 19) - (screenY - 54) = 73,
                  // the lowest of the three bottom cells.
                  directGraphics.drawImage(this.icon,screenX - 94,screenY - 54,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              // heading 1 of action 2 uses a middle clip only 10 rows tall, starting at screenY +
              // 8. It overlaps the last three rows of the upper strip and, being drawn after it,
              // covers them.
              case 1:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 8,18,10);
                  // (screenY + 8) - (screenY - 37) = 45, so this middle piece starts at sheet row
                  // 45 in every frame.
                  directGraphics.drawImage(this.icon,screenX - 9,screenY - 37,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 9,screenY + 18,27,20);
                  // In frame 0 the bottom piece starts at sheet row (screenY + 18) - (screenY -
                  // 60) = 78. Frames 1 and 2 move it to rows 68 and 70, at mirrored x offsets 36
                  // and 9.
                  directGraphics.drawImage(this.icon,screenX - 63,screenY - 60,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 9,18,10);
                  directGraphics.drawImage(this.icon,screenX - 9,screenY - 36,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 9,screenY + 19,27,20);
                  directGraphics.drawImage(this.icon,screenX - 36,screenY - 49,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 8,18,10);
                  directGraphics.drawImage(this.icon,screenX - 9,screenY - 37,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 9,screenY + 18,27,20);
                  directGraphics.drawImage(this.icon,screenX - 9,screenY - 52,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2 of action 2 is unmirrored. The middle piece, with clip x screenX - 6
                // and draw x screenX - 101, shows sheet columns from 95 and rows from 55.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 6,screenY + 11,19,15);
                  g.drawImage(this.icon,screenX - 101,screenY - 44,0);
                  g.setClip(screenX - 10,screenY + 18,28,20);
                  // Frame 0's bottom piece starts at column (screenX - 10) - (screenX - 77) = 67
                  // and row (screenY + 18) - (screenY - 30) = 48. Frames 1 and 2 move to columns
                  // 35 and 0.
                  g.drawImage(this.icon,screenX - 77,screenY - 30,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 6,screenY + 12,19,15);
                  g.drawImage(this.icon,screenX - 101,screenY - 43,0);
                  g.setClip(screenX - 10,screenY + 19,28,20);
                  g.drawImage(this.icon,screenX - 45,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 6,screenY + 11,19,15);
                  g.drawImage(this.icon,screenX - 101,screenY - 44,0);
                  g.setClip(screenX - 10,screenY + 18,28,20);
                  g.drawImage(this.icon,screenX - 10,screenY - 55,0);
                  break;
                }
                break;
              case 3:
                // heading 3 of action 2 has the same layout as heading 1 but unmirrored. Its
                // middle clip starts at screenX + 1 instead of screenX - 5, and its bottom clip at
                // screenX - 4 instead of screenX - 9.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX + 1,screenY + 8,18,10);
                  // The middle piece shows column (screenX + 1) - (screenX - 94) = 95 and row
                  // (screenY + 8) - (screenY - 37) = 45.
                  g.drawImage(this.icon,screenX - 94,screenY - 37,0);
                  g.setClip(screenX - 4,screenY + 18,27,20);
                  g.drawImage(this.icon,screenX - 40,screenY - 60,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX + 1,screenY + 9,18,10);
                  g.drawImage(this.icon,screenX - 94,screenY - 36,0);
                  g.setClip(screenX - 4,screenY + 19,27,20);
                  g.drawImage(this.icon,screenX - 67,screenY - 49,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX + 1,screenY + 8,18,10);
                  g.drawImage(this.icon,screenX - 94,screenY - 37,0);
                  g.setClip(screenX - 4,screenY + 18,27,20);
                  g.drawImage(this.icon,screenX - 94,screenY - 52,0);
                  break;
                }
                break;
              }
              break;
            // Action 3 is a five-frame sequence (counter values 0 to 14, via / 3) that mixes both
            // sheets. The figure comes from icon, and a larger piece plus a small extra come from
            // attackImage. Frame 0 has no extra; frames 1 to 4 add one whose clip grows through
            // 5×7, 9×7, 10×9 and 13×11.
            case 3:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // This icon piece is drawn unmirrored even though heading 0 otherwise mirrors.
                  // It shows sheet column (screenX + 1) - (screenX - 67) = 68 and row (screenY +
                  // 11) - (screenY - 24) = 35.
                  g.setClip(screenX + 1,screenY + 11,13,13);
                  g.drawImage(this.icon,screenX - 67,screenY - 24,0);
                  // The 21×20 attackImage clip fully contains the 13×13 icon clip just before it.
                  // The attackImage draw comes second, so it is painted on top of the icon piece.
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  // attackImage is mirrored here. The sheet row at the clip top is (screenY + 11)
                  // - screenY = 11.
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,13,13);
                  g.drawImage(this.icon,screenX - 67,screenY - 24,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // Frame 1 adds the extra just right of the upper strip, at clip x screenX + 15.
                  // It shows attackImage columns (screenX + 15) - (screenX - 19) = 34 to 38 and
                  // rows 0 to 6.
                  g.setClip(screenX + 15,screenY + 10,5,7);
                  g.drawImage(attackImage,screenX - 19,screenY + 10,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,13,13);
                  g.drawImage(this.icon,screenX - 67,screenY - 24,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // Frame 2 widens the extra to nine columns, starting at attackImage column
                  // (screenX + 15) - (screenX - 10) = 25.
                  g.setClip(screenX + 15,screenY + 10,9,7);
                  g.drawImage(attackImage,screenX - 10,screenY + 10,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,13,13);
                  g.drawImage(this.icon,screenX - 67,screenY - 24,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // Frame 3 moves the extra four rows up and one pixel left. It shows columns 13
                  // to 22 and rows 0 to 8, because the clip and the draw share the same y.
                  g.setClip(screenX + 14,screenY + 6,10,9);
                  g.drawImage(attackImage,screenX + 1,screenY + 6,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,13,13);
                  g.drawImage(this.icon,screenX - 67,screenY - 24,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY + 5,13,11);
                  // Frame 4's 13×11 extra is the only one in this heading drawn mirrored, at
                  // attackImage offset 56.
                  directGraphics.drawImage(attackImage,screenX - 56,screenY + 5,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              // heading 1 of action 3 draws the attackImage piece before the icon piece, so the
              // 16×20 icon clip at screenX - 1 covers the columns the two share. The extra is
              // drawn last, above both.
              case 1:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  // This shows attackImage column (screenX - 8) - (screenX - 29) = 21 and row 11,
                  // unmirrored.
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,20);
                  // The icon piece starts at column (screenX - 1) - (screenX - 20) = 19 and row
                  // (screenY + 11) - (screenY - 42) = 53.
                  g.drawImage(this.icon,screenX - 20,screenY - 42,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,20);
                  g.drawImage(this.icon,screenX - 20,screenY - 42,0);
                  // Extras in this heading sit left of the figure, with clip x moving from
                  // screenX - 14 to screenX - 18. All of them are drawn unmirrored, including the
                  // 13×11 one in frame 4.
                  g.setClip(screenX - 14,screenY + 6,5,7);
                  g.drawImage(attackImage,screenX - 46,screenY + 6,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,20);
                  g.drawImage(this.icon,screenX - 20,screenY - 42,0);
                  g.setClip(screenX - 14,screenY + 5,9,7);
                  g.drawImage(attackImage,screenX - 37,screenY + 5,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,20);
                  g.drawImage(this.icon,screenX - 20,screenY - 42,0);
                  g.setClip(screenX - 17,screenY + 3,10,9);
                  g.drawImage(attackImage,screenX - 30,screenY + 3,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,20);
                  g.drawImage(this.icon,screenX - 20,screenY - 42,0);
                  g.setClip(screenX - 18,screenY + 2,13,11);
                  // Frame 4's clip and draw share the same origin, so the extra shows attackImage
                  // columns 0 to 12 and rows 0 to 10.
                  g.drawImage(attackImage,screenX - 18,screenY + 2,0);
                  break;
                }
                break;
              case 2:
                // heading 2 of action 3 is entirely unmirrored. The attackImage piece is drawn
                // first, then an icon piece whose clip overlaps it and covers the shared area,
                // then the extra.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  // The clip origin equals the draw x, so this attackImage piece is columns 0 to
                  // 20 and rows (screenY + 12) - (screenY + 1) = 11 to 30.
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  // The icon piece starts at column 0 and row (screenY + 11) - (screenY - 42) = 53
                  // of the sheet.
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  // Frame 1's extra is attackImage columns (screenX - 11) - (screenX - 43) = 32 to
                  // 36. Frames 2 to 4 show columns from 23, 13 and 0, with the clip growing each
                  // time.
                  g.setClip(screenX - 11,screenY + 10,5,7);
                  g.drawImage(attackImage,screenX - 43,screenY + 10,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  g.setClip(screenX - 12,screenY + 10,9,7);
                  g.drawImage(attackImage,screenX - 35,screenY + 10,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  g.setClip(screenX - 15,screenY + 6,10,9);
                  g.drawImage(attackImage,screenX - 28,screenY + 6,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  g.setClip(screenX - 15,screenY + 6,13,11);
                  g.drawImage(attackImage,screenX - 15,screenY + 6,0);
                  break;
                }
                break;
              case 3:
                // heading 3 of action 3 draws attackImage last and mirrored again, as heading 0
                // does. The icon piece starts at column (screenX - 2) - (screenX - 51) = 49 and
                // row 40, and the extras sit to the right, from screenX + 17.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,18);
                  g.drawImage(this.icon,screenX - 51,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,18);
                  g.drawImage(this.icon,screenX - 51,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 17,screenY + 6,5,7);
                  g.drawImage(attackImage,screenX - 15,screenY + 6,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,18);
                  g.drawImage(this.icon,screenX - 51,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 17,screenY + 6,9,7);
                  g.drawImage(attackImage,screenX - 6,screenY + 6,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,18);
                  g.drawImage(this.icon,screenX - 51,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 17,screenY + 4,10,9);
                  g.drawImage(attackImage,screenX + 4,screenY + 4,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,18);
                  g.drawImage(this.icon,screenX - 51,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 17,screenY + 2,13,11);
                  // Frame 4's extra is mirrored, matching frame 4 of heading 0.
                  directGraphics.drawImage(attackImage,screenX - 53,screenY + 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 4 only has branches for headings 2 and 3; headings 0 and 1 draw nothing in
            // this action. Frames advance every four counter values (/ 4), so four frames span
            // counter values 0 to 15, and frames 0 and 2 draw identical pieces.
            case 4:
              switch(heading)
              {
              // In this action heading 2 draws unmirrored and 3 mirrored, the reverse of the
              // pairing in phases 0 to 3.
              case 2:
                switch(frameCounter /4)
                {
                case 0:
                  // The upper clip grows to 16×22. With the sheet at screenY - 21, the clip top at
                  // screenY + 1 shows sheet row 22.
                  g.setClip(screenX,screenY + 1,16,22);
                  g.drawImage(this.icon,screenX,screenY - 21,0);
                  // The lower clip begins at screenY + 22, the upper clip's last row, so the lower
                  // piece covers that one row. It shows columns from (screenX + 3) - (screenX -
                  // 14) = 17 and rows from (screenY + 22) - (screenY - 18) = 40.
                  g.setClip(screenX + 3,screenY + 22,12,11);
                  g.drawImage(this.icon,screenX - 14,screenY - 18,0);
                  break;
                case 1:
                  // Frames 1 and 3 raise the upper piece one pixel (clip at screenY, sheet at
                  // screenY - 22), alternating with frames 0 and 2 while showing the same sheet
                  // row 22.
                  g.setClip(screenX,screenY,16,22);
                  g.drawImage(this.icon,screenX,screenY - 22,0);
                  g.setClip(screenX + 1,screenY + 21,17,10);
                  // This lower piece starts at sheet column 0 and row (screenY + 21) - (screenY -
                  // 22) = 43.
                  g.drawImage(this.icon,screenX + 1,screenY - 22,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,16,22);
                  g.drawImage(this.icon,screenX,screenY - 21,0);
                  g.setClip(screenX + 3,screenY + 22,12,11);
                  g.drawImage(this.icon,screenX - 14,screenY - 18,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,16,22);
                  g.drawImage(this.icon,screenX,screenY - 22,0);
                  g.setClip(screenX + 1,screenY + 21,18,10);
                  // Frame 3 differs from frame 1 only in its lower cell: an 18-wide clip showing
                  // column (screenX + 1) - (screenX - 28) = 29.
                  g.drawImage(this.icon,screenX - 28,screenY - 22,0);
                  break;
                }
                break;
              case 3:
                // heading 3 plays the same four frames from the mirrored sheet, with the upper
                // strip at offset 101 and the lower at 88, 103, 88 and 73.
                switch(frameCounter /4)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,16,22);
                  directGraphics.drawImage(this.icon,screenX - 101,screenY - 21,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 22,12,11);
                  directGraphics.drawImage(this.icon,screenX - 88,screenY - 18,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,16,22);
                  directGraphics.drawImage(this.icon,screenX - 101,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 21,17,10);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,16,22);
                  directGraphics.drawImage(this.icon,screenX - 101,screenY - 21,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 22,12,11);
                  directGraphics.drawImage(this.icon,screenX - 88,screenY - 18,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,16,22);
                  directGraphics.drawImage(this.icon,screenX - 101,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 21,18,10);
                  directGraphics.drawImage(this.icon,screenX - 73,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 5 is a three-frame sequence held for five counter values per frame (/ 5,
            // counter 0 to 14). Frame 0 repeats the still pose, frame 1 lowers the figure four
            // pixels, and frame 2 replaces both pieces with one larger rectangle that starts 17
            // pixels down.
            case 5:
              switch(heading)
              {
              case 0:
                // Frame 0 is identical to action 0, heading 0, so this sequence starts from the
                // still pose without a jump.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 68,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  // The clip and the draw both move down 4, so the upper strip shows the same
                  // sheet rows 0 to 10, four pixels lower.
                  g.setClip(screenX,screenY + 4,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 15,18,17);
                  directGraphics.drawImage(this.icon,screenX - 33,screenY + 15,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  // Frame 2 is a single 26×23 piece. With the clip and draw both at screenY + 17,
                  // it shows sheet rows 0 to 22, mirrored at x offset 4.
                  g.setClip(screenX + 1,screenY + 17,26,23);
                  directGraphics.drawImage(this.icon,screenX - 4,screenY + 17,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 of action 5 mixes the two drawing paths. Frame 0 is fully mirrored,
                // frame 1 mirrors the upper strip but draws the lower piece through plain
                // Graphics, and frame 2 is plain only.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 68,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  // Clip top screenY + 4 minus draw y screenY - 7 gives sheet row 11, the second
                  // cell row, now four pixels lower.
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 7,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 15,17,18);
                  // This plain draw shows column (screenX - 2) - (screenX - 70) = 68 and row
                  // (screenY + 15) - (screenY - 2) = 17.
                  g.drawImage(this.icon,screenX - 70,screenY - 2,0);
                  break;
                case 2:
                  g.setClip(screenX - 10,screenY + 12,25,22);
                  // This single piece shows column (screenX - 10) - (screenX - 95) = 85 and row
                  // (screenY + 12) - (screenY - 11) = 23.
                  g.drawImage(this.icon,screenX - 95,screenY - 11,0);
                  break;
                }
                break;
              case 2:
                // heading 2 of action 5 is the unmirrored counterpart of heading 0, following the
                // same 0, +4, +17 drop.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  g.drawImage(this.icon,screenX,screenY + 4,0);
                  g.setClip(screenX - 2,screenY + 15,18,17);
                  g.drawImage(this.icon,screenX - 70,screenY + 15,0);
                  break;
                case 2:
                  g.setClip(screenX - 10,screenY + 17,26,23);
                  // Frame 2 shows column (screenX - 10) - (screenX - 96) = 86 and rows 0 to 22.
                  g.drawImage(this.icon,screenX - 96,screenY + 17,0);
                  break;
                }
                break;
              case 3:
                // heading 3 of action 5 mixes the paths the other way round from heading 1. Frame
                // 1 draws the upper strip plainly and the lower piece mirrored, and frame 2 is
                // mirrored only.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY - 11,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  g.drawImage(this.icon,screenX,screenY - 7,0);
                  g.setClip(screenX - 1,screenY + 15,17,18);
                  directGraphics.drawImage(this.icon,screenX - 33,screenY - 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX + 2,screenY + 12,25,22);
                  directGraphics.drawImage(this.icon,screenX - 5,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 6 draws only from attackImage, never from icon, and its numbers are the same
            // in all four figure classes. This pose therefore looks the same for every figure, and
            // a change to it has to be made in each class. It has six frames over counter values 0
            // to 17 (/ 3).
            case 6:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  // The base piece is a 22×38 clip with the mirrored sheet at x offset 20. It is
                  // drawn unchanged in all six frames, always first, so the smaller pieces land on
                  // top.
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // The small pieces sit above screenY (clip tops at screenY - 10 and screenY - 8)
                  // and, from frame 2 on, left of screenX, so this pose draws outside the
                  // rectangle the other phases use. This piece is attackImage column (screenX +
                  // 14) - (screenX + 14) = 0 and row (screenY - 10) - (screenY - 41) = 31.
                  g.setClip(screenX + 14,screenY - 10,9,11);
                  g.drawImage(attackImage,screenX + 14,screenY - 41,0);
                  // This piece is column (screenX) - (screenX - 24) = 24 and row (screenY - 8) -
                  // (screenY - 43) = 35. It stays until frame 3 and is gone from frame 4 on.
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // Frame 1 shrinks the first small piece to 9×7 and shows column (screenX + 14) -
                  // (screenX + 5) = 9.
                  g.setClip(screenX + 14,screenY - 10,9,7);
                  g.drawImage(attackImage,screenX + 5,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  // Frame 2 adds a piece left of the base, showing column (screenX - 8) - (screenX
                  // - 26) = 18 and row 31.
                  g.setClip(screenX - 8,screenY,6,7);
                  g.drawImage(attackImage,screenX - 26,screenY - 31,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,4);
                  g.drawImage(attackImage,screenX - 38,screenY - 31,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // Frame 4 keeps only a 4×3 piece, at column (screenX - 8) - (screenX - 38) = 30
                  // and row 35.
                  g.setClip(screenX - 8,screenY,4,3);
                  g.drawImage(attackImage,screenX - 38,screenY - 35,0);
                  break;
                case 5:
                  // Frame 5 is the base alone. Counter values of 18 and up give index 6, which has
                  // no case, so nothing is drawn.
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // In heading 1 the base is 20×37 and unmirrored at column 63. The small pieces
                // reuse exactly the numbers from heading 0, so they are not mirrored along with
                // the base.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,9,11);
                  g.drawImage(attackImage,screenX + 14,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,9,7);
                  g.drawImage(attackImage,screenX + 5,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,7);
                  g.drawImage(attackImage,screenX - 26,screenY - 31,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,4);
                  g.drawImage(attackImage,screenX - 38,screenY - 31,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX - 8,screenY,4,3);
                  g.drawImage(attackImage,screenX - 38,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  break;
                }
                break;
              case 2:
                // heading 2 has an unmirrored base at column 41 and a different set of small
                // pieces. This one sits at screenX + 15 and shows column (screenX + 15) - (screenX
                // - 9) = 24, row 35; a 9×11 piece at the clip origin shows column 0, row 31.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,11);
                  g.drawImage(attackImage,screenX,screenY - 39,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  // Frame 2 adds a piece right of the base, at screenX + 20, showing column
                  // (screenX + 20) - (screenX - 4) = 24 and row 31.
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 4,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 18,screenY - 39,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  break;
                }
                break;
              case 3:
                // heading 3 draws the mirrored base at screenX with no offset, so the mirrored
                // sheet's left edge meets the clip's left edge. Its small pieces copy heading 2's
                // numbers.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,11);
                  g.drawImage(attackImage,screenX,screenY - 39,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 4,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 18,screenY - 39,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            }
        }
    }

    /**
     * Figure drawn from /role/sakura.png. Its paint follows the same action, heading and frame
     * layout as WilliamEntity but with its own cell offsets. Its mirrored upper strip sits at
     * offset 97, and action 5 differs in which pieces are mirrored.
     */
    class SakuraEntity extends ItemPanel {
        {
            // typeCode 0x65, which matches createCharacter id 1.
            typeCode = 0x65;
            // Each construction loads a separate copy of the sheet into icon.
            try {
                icon = Image.createImage("/role/sakura.png");
            } catch (IOException e) {
                // On an IOException only a message is printed, and icon is left as it was.
                System.out.println("/role/sakura.png error");
            }
        }

        public void paint(int viewX,int viewY, Graphics g, DirectGraphics directGraphics) {
            // Converts world to screen coordinates; for example, posY 80 with viewY 64 gives
            // screenY 16. Both results persist in the inherited fields.
            screenX = posX - viewX;
            screenY = posY - viewY;
            // Dispatch works as in the other figures: action 0 to 6, heading 0 to 3, and
            // frameCounter divided by 3, 4 or 5 depending on the action. Combinations that are not
            // listed draw nothing.
            switch(action)
            {
            // Action 0 is a still two-piece pose. The lower piece is 22 rows tall in headings 0
            // and 2 and 21 in 1 and 3.
            case 0:
              switch(heading)
              {
              case 0:
                g.setClip(screenX,screenY,14,11);
                // The mirrored sheet is placed at screenX - 97. For this sheet, that offset brings
                // the upper cell under the 14×11 clip.
                directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                g.setClip(screenX - 1,screenY + 11,17,22);
                // The lower cell sits at mirrored offset 62 and shows rows 0 to 21.
                directGraphics.drawImage(this.icon,screenX - 62,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                break;
              case 1:
                g.setClip(screenX,screenY,14,11);
                directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                g.setClip(screenX - 2,screenY + 11,17,21);
                // On the second cell row, screen row screenY + 11 shows sheet row 22. The offset
                // here is 63, one more than in heading 0.
                directGraphics.drawImage(this.icon,screenX - 63,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                break;
              case 2:
                g.setClip(screenX,screenY,14,11);
                g.drawImage(this.icon,screenX,screenY,0);
                g.setClip(screenX - 2,screenY + 11,17,22);
                // The unmirrored lower cell is column (screenX - 2) - (screenX - 35) = 33, rows 0
                // to 21.
                g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                break;
              case 3:
                g.setClip(screenX,screenY,14,11);
                g.drawImage(this.icon,screenX,screenY - 11,0);
                g.setClip(screenX - 1,screenY + 11,17,21);
                // This shows column (screenX - 1) - (screenX - 34) = 33 and row (screenY + 11) -
                // (screenY - 11) = 22.
                g.drawImage(this.icon,screenX - 34,screenY - 11,0);
                break;
              }
              break;
            // Action 1 is four frames, each held for three counter values. Frames 0 and 2 draw one
            // pixel lower than frames 1 and 3.
            case 1:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 12,19,21);
                  // The lower piece's mirrored offsets per frame are 80, 62, 43 and 62, so frames
                  // 1 and 3 show the same cell.
                  directGraphics.drawImage(this.icon,screenX - 80,screenY + 12,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  // Frame 2's lower clip starts at screenX + 1, right of the upper strip's left
                  // edge, while the other frames start left of it.
                  g.setClip(screenX + 1,screenY + 12,17,21);
                  directGraphics.drawImage(this.icon,screenX - 43,screenY + 12,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // In heading 1 the clip top screenY + 1 and the draw y screenY - 10 keep sheet
                // row 11 at the top of the upper box.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 12,18,19);
                  // The lower piece begins at row (screenY + 12) - (screenY - 9) = 21 and at
                  // mirrored offset 80.
                  directGraphics.drawImage(this.icon,screenX - 80,screenY - 9,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 63,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 12,17,19);
                  directGraphics.drawImage(this.icon,screenX - 46,screenY - 9,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 63,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2's unmirrored lower columns per frame are 14, 33, 50 and 33. Frame 2,
                // for example, gives (screenX - 3) - (screenX - 53) = 50.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 12,19,21);
                  g.drawImage(this.icon,screenX - 17,screenY + 12,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,22);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 12,16,21);
                  g.drawImage(this.icon,screenX - 53,screenY + 12,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,22);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                }
                break;
              case 3:
                // Frame 0's lower piece shows column (screenX - 2) - (screenX - 17) = 15 and row
                // 21.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX - 2,screenY + 12,18,19);
                  g.drawImage(this.icon,screenX - 17,screenY - 9,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 34,screenY - 11,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX - 1,screenY + 12,17,19);
                  g.drawImage(this.icon,screenX - 51,screenY - 9,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 34,screenY - 11,0);
                  break;
                }
                break;
              }
              break;
            // Action 2 is three frames of three pieces each. The bottom piece is drawn last, so it
            // covers the middle piece where they overlap, rows screenY + 17 to +25.
            case 2:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 2,screenY + 11,19,15);
                  // The middle piece starts at clip x screenX + 2 and sheet row (screenY + 11) -
                  // (screenY - 32) = 43.
                  directGraphics.drawImage(this.icon,screenX - 24,screenY - 32,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 17,28,22);
                  // Over frames 0 to 2 the bottom piece's rows are 62, 68 and 75, and its mirrored
                  // x offsets 30, 58 and 86 step by 28, the clip's width. So the three cells lie
                  // side by side on the mirrored sheet.
                  directGraphics.drawImage(this.icon,screenX - 30,screenY - 45,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 2,screenY + 12,19,15);
                  directGraphics.drawImage(this.icon,screenX - 24,screenY - 31,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 18,28,22);
                  directGraphics.drawImage(this.icon,screenX - 58,screenY - 50,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 2,screenY + 11,19,15);
                  directGraphics.drawImage(this.icon,screenX - 24,screenY - 32,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 17,28,22);
                  directGraphics.drawImage(this.icon,screenX - 86,screenY - 58,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 uses a 27×25 bottom clip starting at screenY + 14. Frame 0 shows row
                // 97, frame 1 row 55, and frame 2 row 90 with the clip widened to 28.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  // The 17×10 middle clip starts at screenY + 9 and overlaps the upper strip's
                  // last two rows, which it covers. It shows sheet row (screenY + 9) - (screenY -
                  // 36) = 45.
                  g.setClip(screenX - 4,screenY + 9,17,10);
                  directGraphics.drawImage(this.icon,screenX - 13,screenY - 36,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 7,screenY + 14,27,25);
                  directGraphics.drawImage(this.icon,screenX - 91,screenY - 83,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 4,screenY + 10,17,10);
                  directGraphics.drawImage(this.icon,screenX - 13,screenY - 35,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 7,screenY + 15,27,25);
                  directGraphics.drawImage(this.icon,screenX - 7,screenY - 40,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 4,screenY + 9,17,10);
                  directGraphics.drawImage(this.icon,screenX - 13,screenY - 36,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 7,screenY + 14,28,25);
                  directGraphics.drawImage(this.icon,screenX - 63,screenY - 76,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2 is unmirrored. The middle piece is column (screenX - 6) - (screenX -
                // 72) = 66, row 43. The bottom piece's columns are 56, 28 and 0 over frames 0 to
                // 2, again stepping by the 28-pixel clip width.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 6,screenY + 11,19,15);
                  g.drawImage(this.icon,screenX - 72,screenY - 32,0);
                  g.setClip(screenX - 10,screenY + 17,28,22);
                  g.drawImage(this.icon,screenX - 66,screenY - 45,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 6,screenY + 12,19,15);
                  g.drawImage(this.icon,screenX - 72,screenY - 31,0);
                  g.setClip(screenX - 10,screenY + 18,28,22);
                  g.drawImage(this.icon,screenX - 38,screenY - 50,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 6,screenY + 11,19,15);
                  g.drawImage(this.icon,screenX - 72,screenY - 32,0);
                  g.setClip(screenX - 10,screenY + 17,28,22);
                  g.drawImage(this.icon,screenX - 10,screenY - 58,0);
                  break;
                }
                break;
              case 3:
                // heading 3 puts the middle piece at column 85, row 45. The bottom piece shows
                // column 84, row 55 in frame 0; column 27, row 90 in frame 1; and column 0, row 97
                // in frame 2.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX + 1,screenY + 9,17,10);
                  g.drawImage(this.icon,screenX - 84,screenY - 36,0);
                  g.setClip(screenX - 5,screenY + 14,27,25);
                  g.drawImage(this.icon,screenX - 89,screenY - 41,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX + 1,screenY + 10,17,10);
                  g.drawImage(this.icon,screenX - 84,screenY - 35,0);
                  g.setClip(screenX - 6,screenY + 15,28,25);
                  g.drawImage(this.icon,screenX - 33,screenY - 75,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX + 1,screenY + 9,17,10);
                  g.drawImage(this.icon,screenX - 84,screenY - 36,0);
                  g.setClip(screenX - 5,screenY + 14,27,25);
                  g.drawImage(this.icon,screenX - 5,screenY - 83,0);
                  break;
                }
                break;
              }
              break;
            // Action 3 is five frames. icon supplies the figure, and attackImage supplies a larger
            // piece and the growing extra.
            case 3:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,12,13);
                  // This unmirrored icon piece is column (screenX + 1) - (screenX - 36) = 37 and
                  // row (screenY + 11) - (screenY - 44) = 55.
                  g.drawImage(this.icon,screenX - 36,screenY - 44,0);
                  // The attackImage clip here starts at screenX, one pixel further left than the
                  // screenX + 1 that the other figures use in this pose.
                  g.setClip(screenX,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,12,13);
                  g.drawImage(this.icon,screenX - 36,screenY - 44,0);
                  g.setClip(screenX,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // This figure's extras start at screenY + 9, showing attackImage columns
                  // (screenX + 15) - (screenX - 19) = 34 to 38.
                  g.setClip(screenX + 15,screenY + 9,5,7);
                  g.drawImage(attackImage,screenX - 19,screenY + 9,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,12,13);
                  g.drawImage(this.icon,screenX - 36,screenY - 44,0);
                  g.setClip(screenX,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY + 9,9,7);
                  g.drawImage(attackImage,screenX - 10,screenY + 9,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,12,13);
                  g.drawImage(this.icon,screenX - 36,screenY - 44,0);
                  g.setClip(screenX,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY + 5,10,9);
                  g.drawImage(attackImage,screenX + 1,screenY + 5,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,12,13);
                  g.drawImage(this.icon,screenX - 36,screenY - 44,0);
                  g.setClip(screenX,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY + 4,13,11);
                  // Frame 4 draws the 13×11 extra mirrored, at offset 56, one row higher than
                  // frame 3's.
                  directGraphics.drawImage(attackImage,screenX - 56,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 draws the attackImage piece, then the icon piece over it, then the
                // extra. The icon piece is column (screenX - 1) - (screenX - 50) = 49, row 43.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 50,screenY - 32,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 50,screenY - 32,0);
                  g.setClip(screenX - 14,screenY + 6,5,7);
                  g.drawImage(attackImage,screenX - 46,screenY + 6,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 50,screenY - 32,0);
                  g.setClip(screenX - 14,screenY + 5,9,7);
                  g.drawImage(attackImage,screenX - 37,screenY + 5,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 50,screenY - 32,0);
                  g.setClip(screenX - 17,screenY + 3,10,9);
                  g.drawImage(attackImage,screenX - 30,screenY + 3,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 50,screenY - 32,0);
                  g.setClip(screenX - 18,screenY + 2,13,11);
                  g.drawImage(attackImage,screenX - 18,screenY + 2,0);
                  break;
                }
                break;
              case 2:
                // heading 2's icon piece is column 0, row 55. The extras show attackImage columns
                // 32, 23, 13 and 0 in frames 1 to 4, so the four extra cells lie side by side in
                // one row of that sheet.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 44,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 44,0);
                  g.setClip(screenX - 12,screenY + 10,5,7);
                  g.drawImage(attackImage,screenX - 44,screenY + 10,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 44,0);
                  g.setClip(screenX - 13,screenY + 10,9,7);
                  g.drawImage(attackImage,screenX - 36,screenY + 10,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 44,0);
                  g.setClip(screenX - 16,screenY + 6,10,9);
                  g.drawImage(attackImage,screenX - 29,screenY + 6,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 44,0);
                  g.setClip(screenX - 16,screenY + 6,13,11);
                  g.drawImage(attackImage,screenX - 16,screenY + 6,0);
                  break;
                }
                break;
              case 3:
                // heading 3's icon piece starts at column (screenX - 2) - (screenX - 21) = 19,
                // row 55. The mirrored attackImage piece drawn after it overlaps it, and the
                // extras sit at screenX + 18.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 21,screenY - 44,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 21,screenY - 44,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 18,screenY + 7,5,7);
                  g.drawImage(attackImage,screenX - 14,screenY + 7,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 21,screenY - 44,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 18,screenY + 7,9,7);
                  g.drawImage(attackImage,screenX - 5,screenY + 7,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 21,screenY - 44,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 18,screenY + 5,10,9);
                  g.drawImage(attackImage,screenX + 5,screenY + 5,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 21,screenY - 44,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 18,screenY + 3,13,11);
                  directGraphics.drawImage(attackImage,screenX - 52,screenY + 3,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 4 again only handles headings 2 and 3, with four counter values per frame.
            case 4:
              switch(heading)
              {
              case 2:
                switch(frameCounter /4)
                {
                case 0:
                  // The 15×23 upper clip starting at screenY + 1 shows sheet row 22. The lower
                  // clip starts at screenY + 20, so the two overlap by four rows, and the lower
                  // piece covers them.
                  g.setClip(screenX,screenY + 1,15,23);
                  g.drawImage(this.icon,screenX,screenY - 21,0);
                  g.setClip(screenX + 4,screenY + 20,12,13);
                  g.drawImage(this.icon,screenX - 12,screenY - 20,0);
                  break;
                case 1:
                  // In heading 2 this upper piece stays at the same height in all four frames;
                  // only the lower cell changes.
                  g.setClip(screenX,screenY + 1,15,23);
                  g.drawImage(this.icon,screenX,screenY - 21,0);
                  g.setClip(screenX + 2,screenY + 20,16,12);
                  // This lower piece is column 0, row (screenY + 20) - (screenY - 23) = 43.
                  g.drawImage(this.icon,screenX + 2,screenY - 23,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,15,23);
                  g.drawImage(this.icon,screenX,screenY - 21,0);
                  g.setClip(screenX + 4,screenY + 20,12,13);
                  g.drawImage(this.icon,screenX - 12,screenY - 20,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY + 1,15,23);
                  g.drawImage(this.icon,screenX,screenY - 21,0);
                  g.setClip(screenX + 1,screenY + 20,16,12);
                  // Frame 3's lower piece is column (screenX + 1) - (screenX - 27) = 28.
                  g.drawImage(this.icon,screenX - 27,screenY - 23,0);
                  break;
                }
                break;
              case 3:
                // heading 3 is mirrored at offset 96. Here the upper clip does alternate: frames
                // 0 and 2 start at screenY + 1 (21 and 22 rows tall), and frames 1 and 3 start at
                // screenY with 22 rows.
                switch(frameCounter /4)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,15,21);
                  directGraphics.drawImage(this.icon,screenX - 96,screenY - 21,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 20,12,13);
                  directGraphics.drawImage(this.icon,screenX - 84,screenY - 20,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,15,22);
                  directGraphics.drawImage(this.icon,screenX - 96,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 19,16,12);
                  directGraphics.drawImage(this.icon,screenX - 69,screenY - 24,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,15,22);
                  directGraphics.drawImage(this.icon,screenX - 96,screenY - 21,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 20,12,13);
                  directGraphics.drawImage(this.icon,screenX - 84,screenY - 20,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,15,22);
                  directGraphics.drawImage(this.icon,screenX - 96,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 19,16,12);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 24,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 5 is three frames of five counter values each, with the same 0, +4, +17 drop
            // as the other figures.
            case 5:
              switch(heading)
              {
              case 0:
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 15,18,17);
                  directGraphics.drawImage(this.icon,screenX - 28,screenY + 15,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  // Frame 2 is a single 24×23 piece at mirrored offset 1, two columns narrower
                  // than the first figure's.
                  g.setClip(screenX + 1,screenY + 17,24,23);
                  directGraphics.drawImage(this.icon,screenX - 1,screenY + 17,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // Unlike WilliamEntity, this figure draws every frame of heading 1 mirrored.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 63,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 7,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 15,17,18);
                  // The lower piece starts at row (screenY + 15) - (screenY - 2) = 17, at mirrored
                  // offset 29.
                  directGraphics.drawImage(this.icon,screenX - 29,screenY - 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX - 10,screenY + 12,25,22);
                  // This piece shows row (screenY + 12) - (screenY - 11) = 23 at mirrored offset
                  // 11.
                  directGraphics.drawImage(this.icon,screenX - 11,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2 is unmirrored. Frame 1's lower piece is column (screenX - 2) -
                // (screenX - 69) = 67, and frame 2 is column 85.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,22);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  g.drawImage(this.icon,screenX,screenY + 4,0);
                  g.setClip(screenX - 2,screenY + 15,18,17);
                  g.drawImage(this.icon,screenX - 69,screenY + 15,0);
                  break;
                case 2:
                  g.setClip(screenX - 10,screenY + 17,24,23);
                  g.drawImage(this.icon,screenX - 95,screenY + 17,0);
                  break;
                }
                break;
              case 3:
                // heading 3 stays unmirrored in every frame, again unlike WilliamEntity. Frame 2
                // shows column (screenX + 2) - (screenX - 83) = 85, row 23.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 34,screenY - 11,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  g.drawImage(this.icon,screenX,screenY - 7,0);
                  g.setClip(screenX - 1,screenY + 15,17,18);
                  g.drawImage(this.icon,screenX - 68,screenY - 2,0);
                  break;
                case 2:
                  g.setClip(screenX + 2,screenY + 12,25,22);
                  g.drawImage(this.icon,screenX - 83,screenY - 11,0);
                  break;
                }
                break;
              }
              break;
            // Action 6 uses attackImage only, with the same numbers as in the other figure classes.
            case 6:
              switch(heading)
              {
              case 0:
                // Six frames over counter values 0 to 17. The base piece is constant, while the
                // small pieces above and left of it shrink and drop out one by one.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,9,11);
                  g.drawImage(attackImage,screenX + 14,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,9,7);
                  g.drawImage(attackImage,screenX + 5,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,7);
                  g.drawImage(attackImage,screenX - 26,screenY - 31,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,4);
                  g.drawImage(attackImage,screenX - 38,screenY - 31,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY,4,3);
                  g.drawImage(attackImage,screenX - 38,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 draws the base unmirrored at column 63, with small pieces positioned
                // as in heading 0.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,9,11);
                  g.drawImage(attackImage,screenX + 14,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,9,7);
                  g.drawImage(attackImage,screenX + 5,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,7);
                  g.drawImage(attackImage,screenX - 26,screenY - 31,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,4);
                  g.drawImage(attackImage,screenX - 38,screenY - 31,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX - 8,screenY,4,3);
                  g.drawImage(attackImage,screenX - 38,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  break;
                }
                break;
              case 2:
                // heading 2 draws the base at column 41, with small pieces to its right and
                // above.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,11);
                  g.drawImage(attackImage,screenX,screenY - 39,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 4,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 18,screenY - 39,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  break;
                }
                break;
              case 3:
                // heading 3 draws the mirrored base with no x offset and reuses heading 2's
                // small pieces.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,11);
                  g.drawImage(attackImage,screenX,screenY - 39,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 4,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 18,screenY - 39,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            }
        }
    }

    /**
     * Figure drawn from /role/king.png. It uses the same paint layout as the others and the same
     * mirrored upper offset of 97 as SakuraEntity, but its own middle, lower and bottom cells.
     */
    class KingEntity extends ItemPanel {
        {
            // typeCode 0x66, which matches createCharacter id 2.
            typeCode = 0x66;
            // The sheet is read into a new icon on every construction.
            try {
                icon = Image.createImage("/role/king.png");
            } catch (IOException e) {
                // A load failure is only reported on standard output; icon is not replaced.
                System.out.println("/role/king.png error");
            }
        }

        public void paint(int viewX,int viewY, Graphics g, DirectGraphics directGraphics) {
            // Shifts world to screen; for example, posX 40 with viewX 48 gives screenX -8.
            // Negative values are accepted and simply put part of the figure off the left edge of
            // the canvas.
            screenX = posX - viewX;
            screenY = posY - viewY;
            // Same dispatch on action, heading and frameCounter. Any unlisted value skips drawing.
            switch(action)
            {
            // Action 0 is a still pose built from an upper 14×11 strip and a lower strip.
            case 0:
              switch(heading)
              {
              case 0:
                g.setClip(screenX,screenY,14,11);
                // The mirrored upper strip uses offset 97.
                directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                g.setClip(screenX - 1,screenY + 11,17,22);
                directGraphics.drawImage(this.icon,screenX - 62,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                break;
              case 1:
                g.setClip(screenX,screenY,14,11);
                directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                g.setClip(screenX - 2,screenY + 11,17,21);
                // On the second cell row the lower clip starts at screenX - 2 and uses offset 62,
                // showing rows 22 to 42.
                directGraphics.drawImage(this.icon,screenX - 62,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                break;
              case 2:
                g.setClip(screenX,screenY,14,11);
                g.drawImage(this.icon,screenX,screenY,0);
                g.setClip(screenX - 2,screenY + 11,17,22);
                // This shows column (screenX - 2) - (screenX - 35) = 33, rows 0 to 21.
                g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                break;
              case 3:
                g.setClip(screenX,screenY,14,11);
                g.drawImage(this.icon,screenX,screenY - 11,0);
                g.setClip(screenX - 1,screenY + 11,17,21);
                // This shows column (screenX - 1) - (screenX - 35) = 34, row 22.
                g.drawImage(this.icon,screenX - 35,screenY - 11,0);
                break;
              }
              break;
            // Action 1 is four frames of three counter values; frames 0 and 2 sit one pixel lower.
            case 1:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 12,19,21);
                  // The lower piece's mirrored offsets per frame are 80, 62, 45 and 62.
                  directGraphics.drawImage(this.icon,screenX - 80,screenY + 12,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  // Frame 2's lower clip starts at screenX and is 16 wide, narrower than the
                  // others.
                  g.setClip(screenX,screenY + 12,16,21);
                  directGraphics.drawImage(this.icon,screenX - 45,screenY + 12,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // In heading 1, frame 0's lower clip is 20 rows tall (screenY + 12 to +31) and
                // starts at sheet row 21.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 12,18,20);
                  directGraphics.drawImage(this.icon,screenX - 79,screenY - 9,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 12,17,19);
                  directGraphics.drawImage(this.icon,screenX - 45,screenY - 9,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2's unmirrored lower columns per frame are 14, 33, 50 and 33.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 12,19,21);
                  g.drawImage(this.icon,screenX - 17,screenY + 12,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,22);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 2,screenY + 12,16,21);
                  g.drawImage(this.icon,screenX - 52,screenY + 12,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,22);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                }
                break;
              case 3:
                // heading 3's frame 0 lower piece is column (screenX - 2) - (screenX - 18) = 16,
                // row 21. Frame 2's is column (screenX - 1) - (screenX - 52) = 51, row 21.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX - 2,screenY + 12,18,20);
                  g.drawImage(this.icon,screenX - 18,screenY - 9,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY - 11,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX - 1,screenY + 12,17,19);
                  g.drawImage(this.icon,screenX - 52,screenY - 9,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY - 11,0);
                  break;
                }
                break;
              }
              break;
            // Action 2 is three frames of three pieces. The middle clip here is 20 wide, one column
            // wider than WilliamEntity's.
            case 2:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,20,15);
                  // The middle piece's sheet row is (screenY + 11) - (screenY - 48) = 59.
                  directGraphics.drawImage(this.icon,screenX - 55,screenY - 48,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 19,28,20);
                  // The bottom piece's rows over frames 0 to 2 are 73, 59 and 79, at mirrored x
                  // offsets 88, 33 and 60.
                  directGraphics.drawImage(this.icon,screenX - 88,screenY - 54,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 12,20,15);
                  directGraphics.drawImage(this.icon,screenX - 55,screenY - 47,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 20,28,20);
                  directGraphics.drawImage(this.icon,screenX - 33,screenY - 39,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,20,15);
                  directGraphics.drawImage(this.icon,screenX - 55,screenY - 48,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 19,28,20);
                  directGraphics.drawImage(this.icon,screenX - 60,screenY - 60,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1's middle piece is row 45, and its bottom piece shows rows 79, 75 and
                // 55 over the three frames.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 8,18,10);
                  directGraphics.drawImage(this.icon,screenX - 17,screenY - 37,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 9,screenY + 18,27,20);
                  directGraphics.drawImage(this.icon,screenX - 37,screenY - 61,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 10,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 9,18,10);
                  directGraphics.drawImage(this.icon,screenX - 17,screenY - 36,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 9,screenY + 19,27,20);
                  directGraphics.drawImage(this.icon,screenX - 10,screenY - 56,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 5,screenY + 8,18,10);
                  directGraphics.drawImage(this.icon,screenX - 17,screenY - 37,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 9,screenY + 18,27,20);
                  directGraphics.drawImage(this.icon,screenX - 10,screenY - 37,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2's middle piece is column (screenX - 6) - (screenX - 41) = 35, row 59.
                // The bottom piece's columns are 0, 28 and 55 and its rows 73, 79 and 59.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 6,screenY + 11,20,15);
                  g.drawImage(this.icon,screenX - 41,screenY - 48,0);
                  g.setClip(screenX - 10,screenY + 18,28,20);
                  g.drawImage(this.icon,screenX - 10,screenY - 55,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX - 6,screenY + 12,20,15);
                  g.drawImage(this.icon,screenX - 41,screenY - 47,0);
                  g.setClip(screenX - 10,screenY + 19,28,20);
                  g.drawImage(this.icon,screenX - 38,screenY - 60,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 6,screenY + 11,20,15);
                  g.drawImage(this.icon,screenX - 41,screenY - 48,0);
                  g.setClip(screenX - 10,screenY + 18,28,20);
                  g.drawImage(this.icon,screenX - 65,screenY - 41,0);
                  break;
                }
                break;
              case 3:
                // heading 3's middle piece is column 81, row 45. The bottom piece shows column
                // 56, row 79, then column 83 at rows 75 and 55.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX + 1,screenY + 8,18,10);
                  g.drawImage(this.icon,screenX - 80,screenY - 37,0);
                  g.setClip(screenX - 4,screenY + 18,27,20);
                  g.drawImage(this.icon,screenX - 60,screenY - 61,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,14,11);
                  g.drawImage(this.icon,screenX,screenY - 10,0);
                  g.setClip(screenX + 1,screenY + 9,18,10);
                  g.drawImage(this.icon,screenX - 80,screenY - 36,0);
                  g.setClip(screenX - 4,screenY + 19,27,20);
                  g.drawImage(this.icon,screenX - 87,screenY - 56,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX + 1,screenY + 8,18,10);
                  g.drawImage(this.icon,screenX - 80,screenY - 37,0);
                  g.setClip(screenX - 4,screenY + 18,27,20);
                  g.drawImage(this.icon,screenX - 87,screenY - 37,0);
                  break;
                }
                break;
              }
              break;
            // Action 3 is five frames mixing icon and attackImage, with the extra growing from
            // frame 1.
            case 3:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // The icon piece is 15×14 and shows column (screenX + 1) - (screenX - 65) = 66,
                  // row (screenY + 11) - (screenY - 29) = 40. It is drawn before the attackImage
                  // piece, which covers it.
                  g.setClip(screenX + 1,screenY + 11,15,14);
                  g.drawImage(this.icon,screenX - 65,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,15,14);
                  g.drawImage(this.icon,screenX - 65,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  // The extras begin at screenX + 16, screenY + 9, showing attackImage columns
                  // (screenX + 16) - (screenX - 18) = 34 to 38.
                  g.setClip(screenX + 16,screenY + 9,5,7);
                  g.drawImage(attackImage,screenX - 18,screenY + 9,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,15,14);
                  g.drawImage(this.icon,screenX - 65,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 16,screenY + 9,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY + 9,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,15,14);
                  g.drawImage(this.icon,screenX - 65,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY + 5,10,9);
                  g.drawImage(attackImage,screenX + 2,screenY + 5,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 1,screenY + 11,15,14);
                  g.drawImage(this.icon,screenX - 65,screenY - 29,0);
                  g.setClip(screenX + 1,screenY + 11,21,20);
                  directGraphics.drawImage(attackImage,screenX - 61,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY + 4,13,11);
                  directGraphics.drawImage(attackImage,screenX - 56,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1's icon piece is column (screenX - 1) - (screenX - 20) = 19, row
                // (screenY + 11) - (screenY - 43) = 54.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 20,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 20,screenY - 43,0);
                  g.setClip(screenX - 14,screenY + 6,5,7);
                  g.drawImage(attackImage,screenX - 46,screenY + 6,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 20,screenY - 43,0);
                  g.setClip(screenX - 14,screenY + 5,9,7);
                  g.drawImage(attackImage,screenX - 37,screenY + 5,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 20,screenY - 43,0);
                  g.setClip(screenX - 17,screenY + 3,10,9);
                  g.drawImage(attackImage,screenX - 30,screenY + 3,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 1,screenY + 11,16,19);
                  g.drawImage(this.icon,screenX - 20,screenY - 43,0);
                  g.setClip(screenX - 18,screenY + 2,13,11);
                  g.drawImage(attackImage,screenX - 18,screenY + 2,0);
                  break;
                }
                break;
              case 2:
                // heading 2's icon piece is column 0, row 53. The extras use attackImage columns
                // 32, 23, 13 and 0, as SakuraEntity's do.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  g.setClip(screenX - 12,screenY + 10,5,7);
                  g.drawImage(attackImage,screenX - 44,screenY + 10,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  g.setClip(screenX - 13,screenY + 10,9,7);
                  g.drawImage(attackImage,screenX - 36,screenY + 10,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  g.setClip(screenX - 16,screenY + 6,10,9);
                  g.drawImage(attackImage,screenX - 29,screenY + 6,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 11,screenY + 12,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 1,0);
                  g.setClip(screenX - 3,screenY + 11,19,20);
                  g.drawImage(this.icon,screenX - 3,screenY - 42,0);
                  g.setClip(screenX - 16,screenY + 6,13,11);
                  g.drawImage(attackImage,screenX - 16,screenY + 6,0);
                  break;
                }
                break;
              case 3:
                // heading 3's icon piece is column (screenX - 2) - (screenX - 49) = 47, row
                // (screenY + 11) - (screenY - 32) = 43, under the mirrored attackImage piece.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 49,screenY - 32,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 49,screenY - 32,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 18,screenY + 7,5,7);
                  g.drawImage(attackImage,screenX - 14,screenY + 7,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 49,screenY - 32,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 18,screenY + 7,9,7);
                  g.drawImage(attackImage,screenX - 5,screenY + 7,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 49,screenY - 32,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 18,screenY + 5,10,9);
                  g.drawImage(attackImage,screenX + 5,screenY + 5,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 2,screenY + 11,18,16);
                  g.drawImage(this.icon,screenX - 49,screenY - 32,0);
                  g.setClip(screenX + 1,screenY + 11,20,20);
                  directGraphics.drawImage(attackImage,screenX - 41,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 18,screenY + 3,13,11);
                  directGraphics.drawImage(attackImage,screenX - 52,screenY + 3,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 4 covers only headings 2 and 3, four counter values per frame.
            case 4:
              switch(heading)
              {
              case 2:
                switch(frameCounter /4)
                {
                case 0:
                  // Frame 0's 16×23 upper clip shows sheet row 22. Its lower clip starts at
                  // screenY + 22, so the two overlap for two rows, and the lower piece, drawn
                  // second, covers them.
                  g.setClip(screenX,screenY + 1,16,23);
                  g.drawImage(this.icon,screenX,screenY - 21,0);
                  g.setClip(screenX + 3,screenY + 22,12,11);
                  // This lower piece is column (screenX + 3) - (screenX - 15) = 18, row (screenY +
                  // 22) - (screenY - 19) = 41.
                  g.drawImage(this.icon,screenX - 15,screenY - 19,0);
                  break;
                case 1:
                  // Frame 1's upper clip is 22 rows from screenY. Its lower piece is column 0, row
                  // 43.
                  g.setClip(screenX,screenY,16,22);
                  g.drawImage(this.icon,screenX,screenY - 22,0);
                  g.setClip(screenX + 1,screenY + 21,18,10);
                  g.drawImage(this.icon,screenX + 1,screenY - 22,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,16,22);
                  g.drawImage(this.icon,screenX,screenY - 21,0);
                  g.setClip(screenX + 3,screenY + 22,12,11);
                  g.drawImage(this.icon,screenX - 15,screenY - 19,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,16,22);
                  g.drawImage(this.icon,screenX,screenY - 22,0);
                  // Frame 3's lower piece is column (screenX + 1) - (screenX - 29) = 30, with a
                  // 17-wide clip.
                  g.setClip(screenX + 1,screenY + 21,17,10);
                  g.drawImage(this.icon,screenX - 29,screenY - 22,0);
                  break;
                }
                break;
              case 3:
                // heading 3 is mirrored at offset 95. The upper clip stays 21 rows tall in every
                // frame; only its top alternates between screenY + 1 and screenY.
                switch(frameCounter /4)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,16,21);
                  directGraphics.drawImage(this.icon,screenX - 95,screenY - 21,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 22,12,11);
                  directGraphics.drawImage(this.icon,screenX - 81,screenY - 19,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,16,21);
                  directGraphics.drawImage(this.icon,screenX - 95,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 21,17,10);
                  directGraphics.drawImage(this.icon,screenX - 66,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,16,21);
                  directGraphics.drawImage(this.icon,screenX - 95,screenY - 21,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 22,12,11);
                  directGraphics.drawImage(this.icon,screenX - 81,screenY - 19,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,16,21);
                  directGraphics.drawImage(this.icon,screenX - 95,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 21,17,10);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 22,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 5 is three frames of five counter values each.
            case 5:
              switch(heading)
              {
              case 0:
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 1,screenY + 11,17,22);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 15,18,17);
                  directGraphics.drawImage(this.icon,screenX - 29,screenY + 15,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX + 1,screenY + 17,26,23);
                  // Frame 2 draws the mirrored sheet at screenX + 1, the same x as the clip, so
                  // this piece starts at the mirrored sheet's left edge.
                  directGraphics.drawImage(this.icon,screenX + 1,screenY + 17,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 mixes paths as WilliamEntity does: frame 0 mirrored, frame 1 a
                // mirrored upper strip with a plain lower piece, and frame 2 plain.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 11,17,21);
                  directGraphics.drawImage(this.icon,screenX - 62,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  directGraphics.drawImage(this.icon,screenX - 97,screenY - 7,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 2,screenY + 15,17,18);
                  g.drawImage(this.icon,screenX - 70,screenY - 2,0);
                  break;
                case 2:
                  g.setClip(screenX - 10,screenY + 12,26,22);
                  // This 26-wide piece shows column (screenX - 10) - (screenX - 95) = 85, row 23.
                  g.drawImage(this.icon,screenX - 95,screenY - 11,0);
                  break;
                }
                break;
              case 2:
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 11,17,22);
                  g.drawImage(this.icon,screenX - 35,screenY + 11,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  g.drawImage(this.icon,screenX,screenY + 4,0);
                  g.setClip(screenX - 2,screenY + 15,18,17);
                  g.drawImage(this.icon,screenX - 68,screenY + 15,0);
                  break;
                case 2:
                  g.setClip(screenX - 10,screenY + 17,26,23);
                  g.drawImage(this.icon,screenX - 95,screenY + 17,0);
                  break;
                }
                break;
              case 3:
                // In heading 3, frame 1's lower piece is mirrored at offset 27. Frame 2 is
                // mirrored at screenX + 2, equal to its clip x, so it also starts at the mirrored
                // sheet's left edge.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,14,11);
                  g.drawImage(this.icon,screenX,screenY - 11,0);
                  g.setClip(screenX - 1,screenY + 11,17,21);
                  g.drawImage(this.icon,screenX - 35,screenY - 11,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 4,14,11);
                  g.drawImage(this.icon,screenX,screenY - 7,0);
                  g.setClip(screenX - 1,screenY + 15,17,18);
                  directGraphics.drawImage(this.icon,screenX - 27,screenY - 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX + 2,screenY + 12,26,22);
                  directGraphics.drawImage(this.icon,screenX + 2,screenY - 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 6 draws from attackImage only, with the same numbers as in the other figure
            // classes.
            case 6:
              switch(heading)
              {
              case 0:
                // Six frames of the constant base plus the shrinking small pieces, over counter
                // values 0 to 17.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,9,11);
                  g.drawImage(attackImage,screenX + 14,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,9,7);
                  g.drawImage(attackImage,screenX + 5,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,7);
                  g.drawImage(attackImage,screenX - 26,screenY - 31,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,4);
                  g.drawImage(attackImage,screenX - 38,screenY - 31,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY,4,3);
                  g.drawImage(attackImage,screenX - 38,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 draws the unmirrored base at column 63, with small pieces identical
                // to heading 0.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,9,11);
                  g.drawImage(attackImage,screenX + 14,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,9,7);
                  g.drawImage(attackImage,screenX + 5,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,7);
                  g.drawImage(attackImage,screenX - 26,screenY - 31,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,4);
                  g.drawImage(attackImage,screenX - 38,screenY - 31,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX - 8,screenY,4,3);
                  g.drawImage(attackImage,screenX - 38,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  break;
                }
                break;
              case 2:
                // heading 2 draws the base at column 41, with its own small pieces to the right
                // and above.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,11);
                  g.drawImage(attackImage,screenX,screenY - 39,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 4,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 18,screenY - 39,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  break;
                }
                break;
              case 3:
                // heading 3 draws the mirrored base at offset 0 with heading 2's small pieces.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,11);
                  g.drawImage(attackImage,screenX,screenY - 39,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 4,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 18,screenY - 39,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            }
        }
    }

    /**
     * Figure drawn from /role/kojiro.png. Its cells are larger than the other figures' (upper clip
     * 20×20 instead of 14×11), and several poses use only two pieces. Apart from action 6, none of
     * the other classes' numbers carry over.
     */
    class KojiroEntity extends ItemPanel {
        {
            // typeCode 0x67, which matches createCharacter id 3.
            typeCode = 0x67;
            // Loads this figure's sheet into icon for every new instance.
            try {
                icon = Image.createImage("/role/kojiro.png");
            } catch (IOException e) {
                // A load error is printed and construction continues with icon unchanged.
                System.out.println("/role/kojiro.png error");
            }
        }

        public void paint(int viewX,int viewY, Graphics g, DirectGraphics directGraphics) {
            // When verifyHash6() returns true, paint returns before anything else runs. Nothing is
            // drawn, and screenX/screenY keep the values from the previous paint.
            if (verifyHash6()) {
                return;
            }
            // World-to-screen shift. It happens only after the verifyHash6 check, so an early
            // return leaves these fields stale.
            screenX = posX - viewX;
            screenY = posY - viewY;

            // Same dispatch on action, heading and frameCounter as the other figures. Unlisted
            // values draw nothing.
            switch(action)
            {
            // Action 0 has a 20×20 upper clip and a lower clip from screenY + 19. The lower clip
            // overlaps the upper clip's last row, which the lower piece covers.
            case 0:
              switch(heading)
              {
              case 0:
                g.setClip(screenX,screenY,20,20);
                // The mirrored upper cell sits at offset 102.
                directGraphics.drawImage(this.icon,screenX - 102,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                g.setClip(screenX,screenY + 19,19,17);
                directGraphics.drawImage(this.icon,screenX - 66,screenY + 19,0,DirectGraphics.FLIP_HORIZONTAL);
                break;
              case 1:
                // heading 1 uses a 24-row upper clip. The sheet at screenY - 20 puts sheet row 20
                // at the clip top, so the clip shows rows 20 to 43.
                g.setClip(screenX,screenY,20,24);
                directGraphics.drawImage(this.icon,screenX - 102,screenY - 20,0,DirectGraphics.FLIP_HORIZONTAL);
                // The lower clip starts right below, at screenY + 24, and shows row (screenY + 24)
                // - (screenY + 7) = 17 of the mirrored sheet at offset 75.
                g.setClip(screenX + 2,screenY + 24,14,12);
                directGraphics.drawImage(this.icon,screenX - 75,screenY + 7,0,DirectGraphics.FLIP_HORIZONTAL);
                break;
              case 2:
                g.setClip(screenX,screenY,20,20);
                // The unmirrored upper cell is sheet columns 0 to 19, rows 0 to 19.
                g.drawImage(this.icon,screenX,screenY,0);
                g.setClip(screenX,screenY + 19,19,17);
                // The lower piece shows column (screenX) - (screenX - 37) = 37, rows 0 to 16.
                g.drawImage(this.icon,screenX - 37,screenY + 19,0);
                break;
              case 3:
                g.setClip(screenX,screenY,20,24);
                g.drawImage(this.icon,screenX,screenY - 20,0);
                // This shows column (screenX + 4) - (screenX - 27) = 31, row 17.
                g.setClip(screenX + 4,screenY + 24,14,12);
                g.drawImage(this.icon,screenX - 27,screenY + 7,0);
                break;
              }
              break;
            // In action 1 for this figure, frames 1 and 3 are the ones moved down a pixel, the
            // opposite parity to the other figures.
            case 1:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,20);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 19,18,16);
                  // The lower piece's mirrored offsets are 85, 66, 45 and 66, with clip widths 18,
                  // 19, 21 and 19.
                  directGraphics.drawImage(this.icon,screenX - 85,screenY + 19,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,20,20);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 20,19,17);
                  directGraphics.drawImage(this.icon,screenX - 66,screenY + 20,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,20);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 19,21,16);
                  directGraphics.drawImage(this.icon,screenX - 45,screenY + 19,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY + 1,20,20);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY + 1,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 20,19,17);
                  directGraphics.drawImage(this.icon,screenX - 66,screenY + 20,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // In heading 1, frame 0's lower clip is 11×11 at screenY + 24, showing row 16.
                // Frame 2 uses a 17×10 clip at row 17.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,24);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY - 20,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 2,screenY + 24,11,11);
                  directGraphics.drawImage(this.icon,screenX - 89,screenY + 8,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,20,24);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY - 19,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 2,screenY + 25,14,12);
                  directGraphics.drawImage(this.icon,screenX - 75,screenY + 8,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,24);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY - 20,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 24,17,10);
                  directGraphics.drawImage(this.icon,screenX - 60,screenY + 7,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY + 1,20,24);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY - 19,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 2,screenY + 25,14,12);
                  directGraphics.drawImage(this.icon,screenX - 75,screenY + 8,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2's lower columns per frame are 20, 37, 56 and 37. Frame 0, for
                // example, gives (screenX + 2) - (screenX - 18) = 20.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,20);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX + 2,screenY + 19,17,16);
                  g.drawImage(this.icon,screenX - 18,screenY + 19,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,20,20);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX,screenY + 20,19,17);
                  g.drawImage(this.icon,screenX - 37,screenY + 20,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,20);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX - 2,screenY + 19,21,16);
                  g.drawImage(this.icon,screenX - 58,screenY + 19,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY + 1,20,20);
                  g.drawImage(this.icon,screenX,screenY + 1,0);
                  g.setClip(screenX,screenY + 20,19,17);
                  g.drawImage(this.icon,screenX - 37,screenY + 20,0);
                  break;
                }
                break;
              case 3:
                // heading 3's lower columns per frame are 20, 31, 45 and 31, and its rows 16, 17,
                // 17 and 17.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,24);
                  g.drawImage(this.icon,screenX,screenY - 20,0);
                  g.setClip(screenX + 6,screenY + 24,11,11);
                  g.drawImage(this.icon,screenX - 14,screenY + 8,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,20,24);
                  g.drawImage(this.icon,screenX,screenY - 19,0);
                  g.setClip(screenX + 4,screenY + 25,14,12);
                  g.drawImage(this.icon,screenX - 27,screenY + 8,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,24);
                  g.drawImage(this.icon,screenX,screenY - 20,0);
                  g.setClip(screenX + 3,screenY + 24,17,10);
                  g.drawImage(this.icon,screenX - 42,screenY + 7,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY + 1,20,24);
                  g.drawImage(this.icon,screenX,screenY - 19,0);
                  g.setClip(screenX + 4,screenY + 25,14,12);
                  g.drawImage(this.icon,screenX - 27,screenY + 8,0);
                  break;
                }
                break;
              }
              break;
            // Action 2 uses two pieces per frame instead of three. The 25×30 upper clip and the
            // lower clip from screenY + 24 overlap for six rows, and the lower piece, drawn
            // second, covers them.
            case 2:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,25,30);
                  // The mirrored sheet is placed at screenX itself (offset 0), with sheet row 16
                  // at the clip top.
                  directGraphics.drawImage(this.icon,screenX,screenY - 16,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 24,28,19);
                  // The lower piece's rows per frame are 76, 76 and 70. Its mirrored offsets 65,
                  // 37 and 9 step by 28, so the three cells sit side by side.
                  directGraphics.drawImage(this.icon,screenX - 65,screenY - 52,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,25,30);
                  directGraphics.drawImage(this.icon,screenX,screenY - 15,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 25,28,19);
                  directGraphics.drawImage(this.icon,screenX - 37,screenY - 51,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,25,30);
                  directGraphics.drawImage(this.icon,screenX,screenY - 16,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 24,28,19);
                  directGraphics.drawImage(this.icon,screenX - 9,screenY - 46,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1's 22×24 upper clip shows mirrored-sheet row 46 at offset 3. Its 27×20
                // lower clip shows rows 95, 95 and 89 at offsets 68, 41 and 13.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,24);
                  directGraphics.drawImage(this.icon,screenX - 3,screenY - 46,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 20,27,20);
                  directGraphics.drawImage(this.icon,screenX - 68,screenY - 75,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,22,24);
                  directGraphics.drawImage(this.icon,screenX - 3,screenY - 45,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 21,27,20);
                  directGraphics.drawImage(this.icon,screenX - 41,screenY - 74,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,24);
                  directGraphics.drawImage(this.icon,screenX - 3,screenY - 46,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 20,27,20);
                  directGraphics.drawImage(this.icon,screenX - 13,screenY - 69,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 2:
                // heading 2's upper piece is column 97, row 16. Its lower piece's columns are 29,
                // 57 and 85, stepping by 28, with rows 76, 76 and 70.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,25,30);
                  g.drawImage(this.icon,screenX - 97,screenY - 16,0);
                  g.setClip(screenX - 2,screenY + 24,28,19);
                  g.drawImage(this.icon,screenX - 31,screenY - 52,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,25,30);
                  g.drawImage(this.icon,screenX - 97,screenY - 15,0);
                  g.setClip(screenX - 2,screenY + 25,28,19);
                  g.drawImage(this.icon,screenX - 59,screenY - 51,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,25,30);
                  g.drawImage(this.icon,screenX - 97,screenY - 16,0);
                  g.setClip(screenX - 2,screenY + 24,28,19);
                  g.drawImage(this.icon,screenX - 87,screenY - 46,0);
                  break;
                }
                break;
              case 3:
                // heading 3's upper piece is column 97, row 46. Its lower columns are 30, 57 and
                // 84, and frame 2 widens the clip to 28.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,24);
                  g.drawImage(this.icon,screenX - 97,screenY - 46,0);
                  g.setClip(screenX - 2,screenY + 20,27,20);
                  g.drawImage(this.icon,screenX - 32,screenY - 75,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 1,22,24);
                  g.drawImage(this.icon,screenX - 97,screenY - 45,0);
                  g.setClip(screenX - 2,screenY + 21,27,20);
                  g.drawImage(this.icon,screenX - 59,screenY - 74,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,24);
                  g.drawImage(this.icon,screenX - 97,screenY - 46,0);
                  g.setClip(screenX - 3,screenY + 20,28,20);
                  g.drawImage(this.icon,screenX - 87,screenY - 69,0);
                  break;
                }
                break;
              }
              break;
            // Action 3 here draws one tall icon piece instead of separate upper and lower strips.
            case 3:
              switch(heading)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,35);
                  // This unmirrored 20×35 piece is column 38, row 41, even though heading 0 is
                  // otherwise mirrored.
                  g.drawImage(this.icon,screenX - 38,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 15,21,20);
                  // attackImage is drawn mirrored under a 21×20 clip from (screenX + 7, screenY +
                  // 15), overlapping the icon piece and covering it. It shows row (screenY + 15) -
                  // (screenY + 4) = 11.
                  directGraphics.drawImage(attackImage,screenX - 55,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 38,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 15,21,20);
                  directGraphics.drawImage(attackImage,screenX - 55,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  // The extras start at screenX + 21. This one is columns (screenX + 21) -
                  // (screenX - 13) = 34 to 38, rows 0 to 6.
                  g.setClip(screenX + 21,screenY + 14,5,7);
                  g.drawImage(attackImage,screenX - 13,screenY + 14,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 38,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 15,21,20);
                  directGraphics.drawImage(attackImage,screenX - 55,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 21,screenY + 14,9,7);
                  g.drawImage(attackImage,screenX - 4,screenY + 14,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 38,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 15,21,20);
                  directGraphics.drawImage(attackImage,screenX - 55,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY + 10,10,9);
                  g.drawImage(attackImage,screenX + 7,screenY + 10,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 38,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 15,21,20);
                  directGraphics.drawImage(attackImage,screenX - 55,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY + 9,13,11);
                  directGraphics.drawImage(attackImage,screenX - 50,screenY + 9,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 draws attackImage first, then its extra, then two icon pieces on top:
                // an 18×33 piece from column 20, row 41, and an 18×16 piece from column (screenX +
                // 3) - (screenX - 92) = 95, row 0.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX,screenY,18,33);
                  g.drawImage(this.icon,screenX - 20,screenY - 41,0);
                  g.setClip(screenX + 3,screenY + 18,18,16);
                  g.drawImage(this.icon,screenX - 92,screenY + 18,0);
                  break;
                case 1:
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 14,screenY + 6,5,7);
                  g.drawImage(attackImage,screenX - 46,screenY + 6,0);
                  g.setClip(screenX,screenY,18,33);
                  g.drawImage(this.icon,screenX - 20,screenY - 41,0);
                  g.setClip(screenX + 3,screenY + 18,18,16);
                  g.drawImage(this.icon,screenX - 92,screenY + 18,0);
                  break;
                case 2:
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 14,screenY + 5,9,7);
                  g.drawImage(attackImage,screenX - 37,screenY + 5,0);
                  g.setClip(screenX,screenY,18,33);
                  g.drawImage(this.icon,screenX - 20,screenY - 41,0);
                  g.setClip(screenX + 3,screenY + 18,18,16);
                  g.drawImage(this.icon,screenX - 92,screenY + 18,0);
                  break;
                case 3:
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 17,screenY + 3,10,9);
                  g.drawImage(attackImage,screenX - 30,screenY + 3,0);
                  g.setClip(screenX,screenY,18,33);
                  g.drawImage(this.icon,screenX - 20,screenY - 41,0);
                  g.setClip(screenX + 3,screenY + 18,18,16);
                  g.drawImage(this.icon,screenX - 92,screenY + 18,0);
                  break;
                case 4:
                  g.setClip(screenX - 8,screenY + 11,20,20);
                  g.drawImage(attackImage,screenX - 29,screenY,0);
                  g.setClip(screenX - 18,screenY + 2,13,11);
                  g.drawImage(attackImage,screenX - 18,screenY + 2,0);
                  g.setClip(screenX,screenY,18,33);
                  g.drawImage(this.icon,screenX - 20,screenY - 41,0);
                  g.setClip(screenX + 3,screenY + 18,18,16);
                  g.drawImage(this.icon,screenX - 92,screenY + 18,0);
                  break;
                }
                break;
              case 2:
                // heading 2 uses the same order. attackImage covers columns 0 to 20, rows 11 to
                // 30, then the extra, then icon pieces from column 58, row 41 and column 95, row
                // 0.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX - 11,screenY + 15,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 4,0);
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 58,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 20,18,16);
                  g.drawImage(this.icon,screenX - 88,screenY + 20,0);
                  break;
                case 1:
                  g.setClip(screenX - 11,screenY + 15,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 4,0);
                  g.setClip(screenX - 11,screenY + 13,5,7);
                  g.drawImage(attackImage,screenX - 43,screenY + 13,0);
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 58,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 20,18,16);
                  g.drawImage(this.icon,screenX - 88,screenY + 20,0);
                  break;
                case 2:
                  g.setClip(screenX - 11,screenY + 15,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 4,0);
                  g.setClip(screenX - 12,screenY + 13,9,7);
                  g.drawImage(attackImage,screenX - 35,screenY + 13,0);
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 58,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 20,18,16);
                  g.drawImage(this.icon,screenX - 88,screenY + 20,0);
                  break;
                case 3:
                  g.setClip(screenX - 11,screenY + 15,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 4,0);
                  g.setClip(screenX - 15,screenY + 9,10,9);
                  g.drawImage(attackImage,screenX - 28,screenY + 9,0);
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 58,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 20,18,16);
                  g.drawImage(this.icon,screenX - 88,screenY + 20,0);
                  break;
                case 4:
                  g.setClip(screenX - 11,screenY + 15,21,20);
                  g.drawImage(attackImage,screenX - 11,screenY + 4,0);
                  g.setClip(screenX - 15,screenY + 9,13,11);
                  g.drawImage(attackImage,screenX - 15,screenY + 9,0);
                  g.setClip(screenX,screenY,20,35);
                  g.drawImage(this.icon,screenX - 58,screenY - 41,0);
                  g.setClip(screenX + 7,screenY + 20,18,16);
                  g.drawImage(this.icon,screenX - 88,screenY + 20,0);
                  break;
                }
                break;
              case 3:
                // heading 3's 19×33 icon piece starts at column 78, row 27. The mirrored
                // attackImage piece from (screenX + 5, screenY + 13) is drawn over it, and the
                // extras sit at screenX + 21.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,19,33);
                  g.drawImage(this.icon,screenX - 78,screenY - 27,0);
                  g.setClip(screenX + 5,screenY + 13,20,20);
                  directGraphics.drawImage(attackImage,screenX - 37,screenY + 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,19,33);
                  g.drawImage(this.icon,screenX - 78,screenY - 27,0);
                  g.setClip(screenX + 5,screenY + 13,20,20);
                  directGraphics.drawImage(attackImage,screenX - 37,screenY + 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 21,screenY + 8,5,7);
                  g.drawImage(attackImage,screenX - 11,screenY + 8,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,19,33);
                  g.drawImage(this.icon,screenX - 78,screenY - 27,0);
                  g.setClip(screenX + 5,screenY + 13,20,20);
                  directGraphics.drawImage(attackImage,screenX - 37,screenY + 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 21,screenY + 8,9,7);
                  g.drawImage(attackImage,screenX - 2,screenY + 8,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,19,33);
                  g.drawImage(this.icon,screenX - 78,screenY - 27,0);
                  g.setClip(screenX + 5,screenY + 13,20,20);
                  directGraphics.drawImage(attackImage,screenX - 37,screenY + 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 21,screenY + 6,10,9);
                  g.drawImage(attackImage,screenX + 8,screenY + 6,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,19,33);
                  g.drawImage(this.icon,screenX - 78,screenY - 27,0);
                  g.setClip(screenX + 5,screenY + 13,20,20);
                  directGraphics.drawImage(attackImage,screenX - 37,screenY + 2,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 21,screenY + 4,13,11);
                  directGraphics.drawImage(attackImage,screenX - 49,screenY + 4,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 4 covers only headings 2 and 3, four counter values per frame.
            case 4:
              switch(heading)
              {
              case 2:
                switch(frameCounter /4)
                {
                case 0:
                  // The 19×24 upper clip shows sheet row 44 in every frame. Frames 0 and 2 draw it
                  // one pixel lower.
                  g.setClip(screenX,screenY + 1,19,24);
                  g.drawImage(this.icon,screenX,screenY - 43,0);
                  g.setClip(screenX + 7,screenY + 24,12,12);
                  // The lower piece is column (screenX + 7) - (screenX - 31) = 38, row (screenY +
                  // 24) - (screenY - 5) = 29.
                  g.drawImage(this.icon,screenX - 31,screenY - 5,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,19,24);
                  g.drawImage(this.icon,screenX,screenY - 44,0);
                  g.setClip(screenX + 3,screenY + 23,18,12);
                  // This lower piece is column (screenX + 3) - (screenX - 17) = 20, row 29.
                  g.drawImage(this.icon,screenX - 17,screenY - 6,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,19,24);
                  g.drawImage(this.icon,screenX,screenY - 43,0);
                  g.setClip(screenX + 7,screenY + 24,12,12);
                  g.drawImage(this.icon,screenX - 31,screenY - 5,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,19,24);
                  g.drawImage(this.icon,screenX,screenY - 44,0);
                  g.setClip(screenX + 3,screenY + 23,19,12);
                  // Frame 3's lower piece is column 50, with a 19-wide clip.
                  g.drawImage(this.icon,screenX - 47,screenY - 6,0);
                  break;
                }
                break;
              case 3:
                // heading 3 is mirrored at offset 103. The lower piece's offsets per frame are
                // 72, 87, 72 and 57.
                switch(frameCounter /4)
                {
                case 0:
                  g.setClip(screenX,screenY + 1,19,24);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 43,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 24,12,12);
                  directGraphics.drawImage(this.icon,screenX - 72,screenY - 5,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY,19,24);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 44,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 23,18,12);
                  directGraphics.drawImage(this.icon,screenX - 87,screenY - 6,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX,screenY + 1,19,24);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 43,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 24,12,12);
                  directGraphics.drawImage(this.icon,screenX - 72,screenY - 5,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 3:
                  g.setClip(screenX,screenY,19,24);
                  directGraphics.drawImage(this.icon,screenX - 103,screenY - 44,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 3,screenY + 23,18,12);
                  directGraphics.drawImage(this.icon,screenX - 57,screenY - 6,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 5 is three frames of five counter values each.
            case 5:
              switch(heading)
              {
              case 0:
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,20,20);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY + 19,19,17);
                  directGraphics.drawImage(this.icon,screenX - 66,screenY + 19,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  // Frame 1 moves the upper clip 2 pixels right and 6 down, and moves the draw
                  // with it (offset 102 becomes 100), so the same cell appears shifted.
                  g.setClip(screenX + 2,screenY + 6,20,20);
                  directGraphics.drawImage(this.icon,screenX - 100,screenY + 6,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 2,screenY + 25,18,12);
                  directGraphics.drawImage(this.icon,screenX - 25,screenY + 25,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  // Frame 2 is one 30×26 piece from (screenX + 3, screenY + 23). Its sheet row is
                  // (screenY + 23) - (screenY - 78) = 101.
                  g.setClip(screenX + 3,screenY + 23,30,26);
                  directGraphics.drawImage(this.icon,screenX - 89,screenY - 78,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1: frame 0 is mirrored, frame 1 has a mirrored upper piece with a plain
                // lower one, and frame 2 is plain.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,20,24);
                  directGraphics.drawImage(this.icon,screenX - 102,screenY - 20,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 2,screenY + 24,14,12);
                  directGraphics.drawImage(this.icon,screenX - 75,screenY + 7,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 6,20,24);
                  // The clip top at screenY + 6, with the draw at screenY - 14, still shows row
                  // 20, the heading 1 cell row, six pixels lower.
                  directGraphics.drawImage(this.icon,screenX - 102,screenY - 14,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 3,screenY + 30,15,8);
                  // This plain lower piece is column (screenX + 3) - (screenX - 59) = 62, row
                  // (screenY + 30) - (screenY + 12) = 18.
                  g.drawImage(this.icon,screenX - 59,screenY + 12,0);
                  break;
                case 2:
                  g.setClip(screenX - 12,screenY + 10,29,27);
                  // This piece is column 0, row (screenY + 10) - (screenY - 64) = 74.
                  g.drawImage(this.icon,screenX - 12,screenY - 64,0);
                  break;
                }
                break;
              case 2:
                // heading 2 is the unmirrored counterpart of heading 0.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,20,20);
                  g.drawImage(this.icon,screenX,screenY,0);
                  g.setClip(screenX,screenY + 19,19,17);
                  g.drawImage(this.icon,screenX - 37,screenY + 19,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 6,20,20);
                  g.drawImage(this.icon,screenX,screenY + 6,0);
                  g.setClip(screenX,screenY + 25,18,12);
                  // This lower piece is column (screenX) - (screenX - 77) = 77, row 0.
                  g.drawImage(this.icon,screenX - 77,screenY + 25,0);
                  break;
                case 2:
                  g.setClip(screenX - 10,screenY + 17,29,26);
                  // The y is screenY + 17 - 101, that is screenY - 84, so the clip top at screenY
                  // + 17 shows sheet row 101, the same row that heading 0's frame 2 reaches.
                  g.drawImage(this.icon,screenX - 10,screenY + 17 - 101,0);
                  break;
                }
                break;
              case 3:
                // heading 3: frame 1 mixes a plain upper piece with a mirrored lower one, and
                // frame 2 is mirrored only.
                switch(frameCounter /5)
                {
                case 0:
                  g.setClip(screenX,screenY,20,24);
                  g.drawImage(this.icon,screenX,screenY - 20,0);
                  g.setClip(screenX + 4,screenY + 24,14,12);
                  g.drawImage(this.icon,screenX - 27,screenY + 7,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY + 6,20,24);
                  g.drawImage(this.icon,screenX,screenY - 14,0);
                  g.setClip(screenX + 2,screenY + 30,15,8);
                  directGraphics.drawImage(this.icon,screenX - 43,screenY + 11,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                case 2:
                  g.setClip(screenX + 2,screenY + 10,29,27);
                  // This piece is mirrored at offset 91 and shows row (screenY + 10) - (screenY -
                  // 64) = 74.
                  directGraphics.drawImage(this.icon,screenX - 91,screenY - 64,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            // Action 6 draws from attackImage alone, with the same numbers as in the other figure
            // classes.
            case 6:
              switch(heading)
              {
              case 0:
                // Six frames over counter values 0 to 17: the constant base plus small pieces that
                // disappear one by one.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,9,11);
                  g.drawImage(attackImage,screenX + 14,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,9,7);
                  g.drawImage(attackImage,screenX + 5,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 14,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,7);
                  g.drawImage(attackImage,screenX - 26,screenY - 31,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,4);
                  g.drawImage(attackImage,screenX - 38,screenY - 31,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX - 8,screenY,4,3);
                  g.drawImage(attackImage,screenX - 38,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,22,38);
                  directGraphics.drawImage(attackImage,screenX - 20,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              case 1:
                // heading 1 draws the unmirrored base at column 63, with heading 0's small
                // pieces.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,9,11);
                  g.drawImage(attackImage,screenX + 14,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,9,7);
                  g.drawImage(attackImage,screenX + 5,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX + 14,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 41,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,7);
                  g.drawImage(attackImage,screenX - 26,screenY - 31,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 24,screenY - 43,0);
                  g.setClip(screenX - 8,screenY,6,4);
                  g.drawImage(attackImage,screenX - 38,screenY - 31,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  g.setClip(screenX - 8,screenY,4,3);
                  g.drawImage(attackImage,screenX - 38,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,20,37);
                  g.drawImage(attackImage,screenX - 63,screenY,0);
                  break;
                }
                break;
              case 2:
                // heading 2 draws the base at column 41, with small pieces right of and above it.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,11);
                  g.drawImage(attackImage,screenX,screenY - 39,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 4,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 18,screenY - 39,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,22,38);
                  g.drawImage(attackImage,screenX - 41,screenY,0);
                  break;
                }
                break;
              case 3:
                // heading 3 draws the mirrored base at offset 0 and reuses heading 2's small
                // pieces.
                switch(frameCounter /3)
                {
                case 0:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,11);
                  g.drawImage(attackImage,screenX,screenY - 39,0);
                  break;
                case 1:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,9,7);
                  g.drawImage(attackImage,screenX - 9,screenY - 39,0);
                  break;
                case 2:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 4,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  g.setClip(screenX,screenY - 8,6,4);
                  g.drawImage(attackImage,screenX - 18,screenY - 39,0);
                  break;
                case 3:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 31,0);
                  g.setClip(screenX + 15,screenY - 10,6,4);
                  g.drawImage(attackImage,screenX - 9,screenY - 45,0);
                  break;
                case 4:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  g.setClip(screenX + 20,screenY,6,4);
                  g.drawImage(attackImage,screenX - 10,screenY - 35,0);
                  break;
                case 5:
                  g.setClip(screenX,screenY,20,37);
                  directGraphics.drawImage(attackImage,screenX,screenY,0,DirectGraphics.FLIP_HORIZONTAL);
                  break;
                }
                break;
              }
              break;
            }
        }
    }

    /*
     * Renders one frame of the board-game view and routes key presses to whichever layer owns input,
     * with both methods reading the same public flags so that what is drawn and what receives keys
     * agree. drawFrame checks fading first, then paused. Unpaused frames draw the map, both tokens,
     * one side's stats panel, an optional bottom dialog box and a scrolling banner. Paused frames hand
     * the screen to a layer chosen by mode. Dialog text is the script in lines, indexed by action;
     * handleKey advances action, and drawFrame shows lines[action] until action reaches lines.length.
     */


    /**
     * drawFrame and handleKey dereference these fields without null checks in most branches, so the
     * images, screens and User objects a branch uses must be set before that branch is reached.
     */
    /* ===== 绘制 ===== */
    public void drawFrame(Graphics g) {
        // The overlay returns early, so no map, HUD or banner is drawn while fading.
        if (fading) {
            g.setColor(0x000000);
            // Reset so neither the sectors nor the text are cut by any narrower clip still set on g.
            g.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
            for (int i = 0; i < 4; i++) {
                // Sectors start at 0, 90, 180 and 270 degrees and each sweeps fadeTimer, so black
                // grows like a four-hand clock wipe. The 460-pixel circle is centred on (120, 160)
                // with radius 230, which reaches every corner of a 240 by 320 area (corner
                // distance 200).
                g.fillArc(-110, -70, 460, 460, 90 * i, fadeTimer);
            }
            g.setColor(0xffff00);
            // Anchor 1 | 16 is HCENTER | TOP, so each line is centred on centerX with its top at
            // the given y.
            g.drawString("请稍后", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 30, 1 | 16);
            g.drawString("加载中", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY, 1 | 16);
            g.drawString("...", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY + 30, 1 | 16);
            return;
        }

        g.drawImage(background, 0, 0, 0);
        if (!paused) {
            // Map goes first so tokens, panel, dialog and banner all draw over it.
            board.drawMap(offsetX, offsetY, g); //绘制地图

            // Player view on the player's turn (playerTurn); the else branch is the same layout for
            // the opponent.
            if (playerTurn) {
                // The player is painted second so it is on top where the two tokens overlap.
                opponent.paint(offsetX, offsetY, g, engine.directGraphics);
                player.paint(offsetX, offsetY, g, engine.directGraphics);
                // Stats panel in the top-left 47 by 60 pixels: frame, 43-pixel portrait at (2, 2),
                // gold on row 47, health on row 54.
                g.setClip(0, 0, 47, 60);
                g.drawImage(frameImage, 0, 0, 0);
                g.setClip(2, 2, 43, 43);
                // Portraits sit side by side at a 43-pixel stride from typeCode 100 upward;
                // shifting left by (typeCode - 100) * 43 brings one into the clip, e.g. typeCode
                // 102 draws at 2 - 86 = -84.
                g.drawImage(CrimeGameCanvas.roleSelectImage, 2 - (player.typeCode - 100) * 43, 2, 0);
                g.setClip(3, 46, 4, 6);
                g.drawImage(digitSheet, 3, 46, 0);
                // Digits go into 3-pixel clips at x = 15, 20, 25, 30. Drawing the sheet at slot -
                // 11 - 3d shows digit d, which gives the 4, 9, 14 and 19 bases. Example: gold 305
                // fails the thousands test but not the hundreds, so 3, 0, 5 land in slots 15, 20,
                // 25 at origins -5, 9, -1.
                if (player.gold > 0) {
                    if (player.gold / 1000 == 0) {
                        if (player.gold / 100 == 0) {
                            if (player.gold / 10 == 0) {
                                g.setClip(25, 47, 3, 5);
                                g.drawImage(digitSheet, 14 - player.gold % 10 * 3, 47, 0);
                            } else {
                                g.setClip(20, 47, 3, 5);
                                g.drawImage(digitSheet, 9 - player.gold / 10 * 3, 47, 0);
                                g.setClip(25, 47, 3, 5);
                                g.drawImage(digitSheet, 14 - player.gold % 10 * 3, 47, 0);
                            }
                        } else {
                            g.setClip(15, 47, 3, 5);
                            g.drawImage(digitSheet, 4 - player.gold / 100 * 3, 47, 0);
                            g.setClip(20, 47, 3, 5);
                            g.drawImage(digitSheet, 9 - player.gold / 10 % 10 * 3, 47, 0);
                            g.setClip(25, 47, 3, 5);
                            g.drawImage(digitSheet, 14 - player.gold % 10 * 3, 47, 0);
                        }
                    } else {
                        // Four digits shift one slot right to end at 30. The leading digit is gold
                        // / 1000 with no % 10, so this layout is written for gold up to 9999.
                        g.setClip(15, 47, 3, 5);
                        g.drawImage(digitSheet, 4 - player.gold / 1000 * 3, 47, 0);
                        g.setClip(20, 47, 3, 5);
                        g.drawImage(digitSheet, 9 - player.gold / 100 % 10 * 3, 47, 0);
                        g.setClip(25, 47, 3, 5);
                        g.drawImage(digitSheet, 14 - player.gold / 10 % 10 * 3, 47, 0);
                        g.setClip(30, 47, 3, 5);
                        g.drawImage(digitSheet, 19 - player.gold % 10 * 3, 47, 0);
                    }
                } else {
                    // Zero or negative gold shows a single 0: origin 14 in slot 25 lands on column
                    // 11.
                    g.setClip(25, 47, 3, 5);
                    g.drawImage(digitSheet, 14, 47, 0);
                }
                // Origin -1 under a clip at x = 3 shows columns 4..10, the health icon.
                g.setClip(3, 54, 7, 5);
                g.drawImage(digitSheet, -1, 54, 0);
                // Exactly 100 is spelled out as 1, 0, 0 in slots 15, 20, 25 (origins 1, 9, 14).
                if (player.health - 100 == 0) {
                    g.setClip(15, 54, 3, 5);
                    g.drawImage(digitSheet, 1, 54, 0);
                    g.setClip(20, 54, 3, 5);
                    g.drawImage(digitSheet, 9, 54, 0);
                    g.setClip(25, 54, 3, 5);
                    g.drawImage(digitSheet, 14, 54, 0);
                } else if (player.health >= 0) {
                    // Two-digit values use slots 20 and 25, and the tens digit has no % 10, so
                    // this branch expects health below 100; single digits go in slot 20 only.
                    if (player.health / 10 != 0) { //大于9
                        g.setClip(20, 54, 3, 5);
                        g.drawImage(digitSheet, 9 - player.health / 10 * 3, 54, 0);
                        g.setClip(25, 54, 3, 5);
                        g.drawImage(digitSheet, 14 - player.health % 10 * 3, 54, 0);
                    } else {
                        g.setClip(20, 54, 3, 5);
                        g.drawImage(digitSheet, 9 - player.health * 3, 54, 0);
                    }
                } else {
                    // Negative health shows 0.
                    g.setClip(20, 54, 3, 5);
                    g.drawImage(digitSheet, 9, 54, 0);
                }

                // The bottom dialog needs eventPending; openingPending alone only keeps turnMenu from being
                // painted.
                if (eventPending || openingPending) {
                    if (eventPending) {
                        // Bottom 50 pixels: a brown border, a light fill inset by 2, and a
                        // 43-pixel portrait slot at x = 3.
                        g.setClip(0, CrimeGameCanvas.screenHeight - 50, CrimeGameCanvas.screenWidth, 50);
                        g.setColor(0x8E5A00);
                        g.fillRect(0, CrimeGameCanvas.screenHeight - 50, CrimeGameCanvas.screenWidth, 50);
                        g.setColor(0xFFE6A3);
                        g.fillRect(2, CrimeGameCanvas.screenHeight - 48, CrimeGameCanvas.screenWidth - 4, 46);
                        g.setClip(3, CrimeGameCanvas.screenHeight - 46, 43, 43);
                        // Portraits step by 43 (3, -40, -83, -126). Each case also sets the colour
                        // the dialog text below is drawn in, so this switch must run before
                        // drawString.
                        if (speakers != null && lineIndex < speakers.length) {
                            switch (speakers[lineIndex]) {
                                case 100:
                                    g.drawImage(CrimeGameCanvas.roleSelectImage, 3, CrimeGameCanvas.screenHeight - 47, 0);
                                    g.setColor(0x009000); //绿色
                                    break;
                                case 101:
                                    g.drawImage(CrimeGameCanvas.roleSelectImage, -40, CrimeGameCanvas.screenHeight - 47, 0);
                                    g.setColor(0xFF004E); //红色
                                    break;
                                case 102:
                                    g.drawImage(CrimeGameCanvas.roleSelectImage, -83, CrimeGameCanvas.screenHeight - 47, 0);
                                    g.setColor(0x5F0068); //紫色
                                    break;
                                case 103:
                                    g.drawImage(CrimeGameCanvas.roleSelectImage, -126, CrimeGameCanvas.screenHeight - 47, 0);
                                    g.setColor(0x0053FF); //蓝色
                                    break;
                            }
                        }
                        // Once lineIndex reaches lines.length the box stays up but no text or prompt
                        // is drawn.
                        if (lines != null && lineIndex < lines.length) {
                            g.setClip(46, CrimeGameCanvas.screenHeight - 48, CrimeGameCanvas.screenWidth - 43, 48);
                            // The clip starts right of the portrait slot so long lines are cut at
                            // the box edges.
                            g.drawString(lines[lineIndex], 47, CrimeGameCanvas.screenHeight - 46, 0);
                            g.setColor(0xff0000);
                            // The prompt matches the keys handleKey accepts for advancing, key 5
                            // among them.
                            g.drawString("*按5键继续*", CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 21, 1 | 16);
                        }
                    }
                } else {
                    // turnMenu is painted under the same test that lets handleKey forward keys to it:
                    // menuOpen, no dialog, not openingPending.
                    if (menuOpen)
                        turnMenu.paint(g);
                }
            } else {
                // Opponent view, with the opponent drawn last so it overlaps the player.
                player.paint(offsetX, offsetY, g, engine.directGraphics);
                opponent.paint(offsetX, offsetY, g, engine.directGraphics);
                g.setClip(0, 0, 47, 60);
                g.drawImage(frameImage, 0, 0, 0);
                g.setClip(2, 2, 43, 43);
                g.drawImage(CrimeGameCanvas.roleSelectImage, 2 - (opponent.typeCode - 100) * 43, 2, 0);
                g.setClip(3, 46, 4, 6);
                g.drawImage(digitSheet, 3, 46, 0);

                // Same slot layout as the player's gold; changes to digit positions must be made
                // in both copies.
                if (opponent.gold > 0) {
                    if (opponent.gold / 1000 == 0) {
                        if (opponent.gold / 100 == 0) {
                            if (opponent.gold / 10 == 0) {
                                g.setClip(25, 47, 3, 5);
                                g.drawImage(digitSheet, 14 - opponent.gold % 10 * 3, 47, 0);
                            } else {
                                g.setClip(20, 47, 3, 5);
                                g.drawImage(digitSheet, 9 - opponent.gold / 10 * 3, 47, 0);
                                g.setClip(25, 47, 3, 5);
                                g.drawImage(digitSheet, 14 - opponent.gold % 10 * 3, 47, 0);
                            }
                        } else {
                            g.setClip(15, 47, 3, 5);
                            g.drawImage(digitSheet, 4 - opponent.gold / 100 * 3, 47, 0);
                            g.setClip(20, 47, 3, 5);
                            g.drawImage(digitSheet, 9 - opponent.gold / 10 % 10 * 3, 47, 0);
                            g.setClip(25, 47, 3, 5);
                            g.drawImage(digitSheet, 14 - opponent.gold % 10 * 3, 47, 0);
                        }
                    } else {
                        g.setClip(15, 47, 3, 5);
                        g.drawImage(digitSheet, 4 - opponent.gold / 1000 * 3, 47, 0);
                        g.setClip(20, 47, 3, 5);
                        g.drawImage(digitSheet, 9 - opponent.gold / 100 % 10 * 3, 47, 0);
                        g.setClip(25, 47, 3, 5);
                        g.drawImage(digitSheet, 14 - opponent.gold / 10 % 10 * 3, 47, 0);
                        g.setClip(30, 47, 3, 5);
                        g.drawImage(digitSheet, 19 - opponent.gold % 10 * 3, 47, 0);
                    }
                } else {
                    g.setClip(25, 47, 3, 5);
                    g.drawImage(digitSheet, 14, 47, 0);
                }
                g.setClip(3, 54, 7, 5);
                g.drawImage(digitSheet, -1, 54, 0);
                // Same health layout as the opponent view, including the under-100 assumption for
                // two digits.
                if (opponent.health - 100 == 0) {
                    g.setClip(15, 54, 3, 5);
                    g.drawImage(digitSheet, 1, 54, 0);
                    g.setClip(20, 54, 3, 5);
                    g.drawImage(digitSheet, 9, 54, 0);
                    g.setClip(25, 54, 3, 5);
                    g.drawImage(digitSheet, 14, 54, 0);
                } else if (opponent.health >= 0) {
                    if (opponent.health / 10 != 0) { //大于9
                        g.setClip(20, 54, 3, 5);
                        g.drawImage(digitSheet, 9 - opponent.health / 10 * 3, 54, 0);
                        g.setClip(25, 54, 3, 5);
                        g.drawImage(digitSheet, 14 - opponent.health % 10 * 3, 54, 0);
                    } else {
                        g.setClip(20, 54, 3, 5);
                        g.drawImage(digitSheet, 9 - opponent.health * 3, 54, 0);
                    }
                } else {
                    g.setClip(20, 54, 3, 5);
                    g.drawImage(digitSheet, 9, 54, 0);
                }

                // Here openingPending has no effect, and turnMenu is never painted.
                if (eventPending) {
                    g.setClip(0, CrimeGameCanvas.screenHeight - 50, CrimeGameCanvas.screenWidth, 50);
                    g.setColor(0x8E5A00);
                    g.fillRect(0, CrimeGameCanvas.screenHeight - 50, CrimeGameCanvas.screenWidth, 50);
                    g.setColor(0xFFE6A3);
                    g.fillRect(2, CrimeGameCanvas.screenHeight - 48, CrimeGameCanvas.screenWidth - 4, 46);
                    g.setClip(3, CrimeGameCanvas.screenHeight - 46, 43, 43);
                    // Same speaker switch as the player view; the chosen colour carries into the
                    // text below.
                    if (speakers != null && lineIndex < speakers.length) {
                        switch (speakers[lineIndex]) {
                            case 100:
                                g.drawImage(CrimeGameCanvas.roleSelectImage, 3, CrimeGameCanvas.screenHeight - 47, 0);
                                g.setColor(0x009000); //绿色
                                break;
                            case 101:
                                g.drawImage(CrimeGameCanvas.roleSelectImage, -40, CrimeGameCanvas.screenHeight - 47, 0);
                                g.setColor(0xFF004E); //红色
                                break;
                            case 102:
                                g.drawImage(CrimeGameCanvas.roleSelectImage, -83, CrimeGameCanvas.screenHeight - 47, 0);
                                g.setColor(0x5F0068); //紫色
                                break;
                            case 103:
                                g.drawImage(CrimeGameCanvas.roleSelectImage, -126, CrimeGameCanvas.screenHeight - 47, 0);
                                g.setColor(0x0053FF); //蓝色
                                break;
                        }
                    }
                    if (lines != null && lineIndex < lines.length) {
                        g.setClip(46, CrimeGameCanvas.screenHeight - 48, CrimeGameCanvas.screenWidth - 43, 48);
                        g.drawString(lines[lineIndex], 47, CrimeGameCanvas.screenHeight - 46, 0);
                        g.setColor(0xff0000);
                        g.drawString("*按5键继续*", CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 21, 1 | 16);
                    }
                }

            }
            // In these turnMenu menu states the banner is hidden and parked at (176, 60), so it
            // re-enters from x = 176 when the state changes.
            if (turnMenu.menuState == 2 || turnMenu.menuState == 12 || turnMenu.menuState == 13 || turnMenu.menuState == 26 || turnMenu.menuState == 27) {
                bannerY = 60;
                bannerX = 176;
            } else {
                // After the 121-pixel banner is over 300 pixels past the left edge it restarts at
                // the right edge. >>> 1 clears the sign bit so the remainder is 0..59 and bannerY
                // lands in 60..119.
                if (bannerX < -300) {
                    bannerX = CrimeGameCanvas.screenWidth;
                    bannerY = (random.nextInt() >>> 1) % 60 + 60;
                } else
                    bannerX -= 2;

                // Drawn last, so it passes over the stats panel, turnMenu and dialog.
                g.setClip(bannerX, bannerY, 121, 64);
                g.drawImage(banner, bannerX, bannerY, 0);
            }
        } else {
            // Paused frames skip map and tokens. In modes 1..3 turnMenu replaces the mode's own screen
            // once menuOpen is set, and in modes 1..4 a top dialog box overlays turnMenu when
            // eventPending.
            switch (mode) {
                case 0:
                    break;
                case 1:
                    if (menuOpen) {
                        turnMenu.paint(g);
                        if (eventPending) {
                            // Mirror of the bottom box at y = 0. The portrait comes from
                            // turnMenu.gameNpcImage, shifted per mode by -123, 3, -39 or -81 to show
                            // one 42-pixel frame.
                            g.setClip(0, 0, CrimeGameCanvas.screenWidth, 50);
                            g.setColor(0x8E5A00);
                            g.fillRect(0, 0, CrimeGameCanvas.screenWidth, 50);
                            g.setColor(0xFFE6A3);
                            g.fillRect(2, 2, CrimeGameCanvas.screenWidth - 4, 46);
                            g.setClip(3, 4, 42, 42);
                            g.drawImage(turnMenu.gameNpcImage, -123, 4, 0);
                            if (lines != null && lineIndex < lines.length) {
                                // Text here is a fixed blue rather than a speaker colour.
                                g.setColor(0x0067FF);
                                g.setClip(0, 0, CrimeGameCanvas.screenWidth, 50);
                                g.drawString(lines[lineIndex], 45, 4, 0);
                                g.setColor(0xff0000);
                                g.drawString("*按5键继续*", CrimeGameCanvas.centerX, 28, 1 | 16);
                            }
                        }
                    } else
                        postOfficeGame.paint(g);
                    break;
                case 2:
                    if (menuOpen) {
                        turnMenu.paint(g);
                        if (eventPending) {
                            g.setClip(0, 0, CrimeGameCanvas.screenWidth, 50);
                            g.setColor(0x8E5A00);
                            g.fillRect(0, 0, CrimeGameCanvas.screenWidth, 50);
                            g.setColor(0xFFE6A3);
                            g.fillRect(2, 2, CrimeGameCanvas.screenWidth - 4, 46);
                            g.setClip(3, 4, 42, 42);
                            g.drawImage(turnMenu.gameNpcImage, 3, 4, 0);
                            if (lines != null && lineIndex < lines.length) {
                                g.setColor(0x0067FF);
                                g.setClip(0, 0, CrimeGameCanvas.screenWidth, 50);
                                g.drawString(lines[lineIndex], 45, 4, 0);
                                g.setColor(0xff0000);
                                g.drawString("*按5键继续*", CrimeGameCanvas.centerX, 28, 1 | 16);
                            }
                        }
                    } else
                        casinoGame.paint(g);
                    break;
                case 3:
                    if (menuOpen) {
                        turnMenu.paint(g);
                        if (eventPending) {
                            g.setClip(0, 0, CrimeGameCanvas.screenWidth, 50);
                            g.setColor(0x8E5A00);
                            g.fillRect(0, 0, CrimeGameCanvas.screenWidth, 50);
                            g.setColor(0xFFE6A3);
                            g.fillRect(2, 2, CrimeGameCanvas.screenWidth - 4, 46);
                            g.setClip(3, 4, 42, 42);
                            g.drawImage(turnMenu.gameNpcImage, -39, 4, 0);
                            if (lines != null && lineIndex < lines.length) {
                                g.setColor(0x0067FF);
                                g.setClip(0, 0, CrimeGameCanvas.screenWidth, 50);
                                g.drawString(lines[lineIndex], 45, 4, 0);
                                g.setColor(0xff0000);
                                g.drawString("*按5键继续*", CrimeGameCanvas.centerX, 28, 1 | 16);
                            }
                        }
                    } else
                        restaurantGame.paint(g);
                    break;
                case 4:
                    // Mode 4 ignores menuOpen and always paints turnMenu, matching its input routing.
                    turnMenu.paint(g);
                    if (eventPending) {
                        g.setClip(0, 0, CrimeGameCanvas.screenWidth, 50);
                        g.setColor(0x8E5A00);
                        g.fillRect(0, 0, CrimeGameCanvas.screenWidth, 50);
                        g.setColor(0xFFE6A3);
                        g.fillRect(2, 2, CrimeGameCanvas.screenWidth - 4, 46);
                        g.setClip(3, 4, 42, 42);
                        g.drawImage(turnMenu.gameNpcImage, -81, 4, 0);
                        if (lines != null && lineIndex < lines.length) {
                            g.setColor(0x0067FF);
                            g.setClip(0, 0, CrimeGameCanvas.screenWidth, 50);
                            g.drawString(lines[lineIndex], 45, 4, 0);
                            g.setColor(0xff0000);
                            g.drawString("*按5键继续*", CrimeGameCanvas.centerX, 28, 1 | 16);
                        }
                    }
                    break;
            }
        }
    }

    /* ===== 输入 ===== */
    public void handleKey(int keyCode) {
        // Routing mirrors drawFrame's branches so a key only reaches the layer being shown.
        if (!paused) {
            if (playerTurn) {
                // turnMenu gets keys under the same test that makes it visible.
                if (!eventPending && !openingPending) {
                    if (menuOpen) {
                        turnMenu.handleKey(keyCode);
                    }
                } else if (eventPending && canAdvance) {
                    switch (keyCode) {
                        case -5:
                        case -6:
                        case Canvas.KEY_NUM5:
                            // lineIndex stops at lines.length, where drawFrame stops showing text.
                            // With three lines, presses take lineIndex 0, 1, 2, 3, and later presses
                            // do nothing.
                            if (lineIndex < lines.length) {
                                lineIndex++;
                                CrimeGameCanvas.sleepFrame();
                            }
                            break;
                    }
                }
            } else {
                // In the opponent view only the dialog takes keys; with eventPending false every
                // key is dropped.
                if (eventPending && canAdvance) {
                    switch (keyCode) {
                        case -5:
                        case -6:
                        case Canvas.KEY_NUM5:
                            if (lineIndex < lines.length) {
                                lineIndex++;
                                CrimeGameCanvas.sleepFrame();
                            }
                            break;
                    }
                }
            }
        } else { // paused
            // Paused input follows mode. With a dialog open but canAdvance false, keys go nowhere;
            // otherwise turnMenu takes them once menuOpen is set, and the mode's own screen before that.
            switch (mode) {
                case 0:
                    break;
                case 1:
                    if (menuOpen) {
                        if (eventPending && canAdvance) {
                            switch (keyCode) {
                                case -5:
                                case -6:
                                case Canvas.KEY_NUM5:
                                    if (lineIndex < lines.length) {
                                        lineIndex++;
                                        CrimeGameCanvas.sleepFrame();
                                    }
                                    break;
                            }
                        } else if (!eventPending) {
                            turnMenu.handleKey(keyCode);
                        }
                    } else {
                        postOfficeGame.handleKey(keyCode);
                    }
                    break;
                case 2:
                    if (menuOpen) {
                        if (eventPending && canAdvance) {
                            switch (keyCode) {
                                case -5:
                                case -6:
                                case Canvas.KEY_NUM5:
                                    if (lineIndex < lines.length) {
                                        lineIndex++;
                                        CrimeGameCanvas.sleepFrame();
                                    }
                                    break;
                            }
                        } else if (!eventPending) {
                            turnMenu.handleKey(keyCode);
                        }
                    } else {
                        casinoGame.keyPressed(keyCode);
                    }
                    break;
                case 3:
                    if (menuOpen) {
                        if (eventPending && canAdvance) {
                            switch (keyCode) {
                                case -5:
                                case -6:
                                case Canvas.KEY_NUM5:
                                    if (lineIndex < lines.length) {
                                        lineIndex++;
                                        CrimeGameCanvas.sleepFrame();
                                    }
                                    break;
                            }
                        } else if (!eventPending) {
                            turnMenu.handleKey(keyCode);
                        }
                    } else {
                        // Mode 3's screen gets keyPressed here and keyReleased from
                        // handleKeyRelease, both under the same paused, mode 3, not-menuOpen state.
                        restaurantGame.keyPressed(keyCode);
                    }
                    break;
                case 4:
                    // No menuOpen test, matching drawFrame, which always paints turnMenu in mode 4.
                    if (eventPending && canAdvance) {
                        switch (keyCode) {
                            case -5:
                            case -6:
                            case Canvas.KEY_NUM5:
                                if (lineIndex < lines.length) {
                                    lineIndex++;
                                    CrimeGameCanvas.sleepFrame();
                                }
                                break;
                        }
                    } else if (!eventPending) {
                        turnMenu.handleKey(keyCode);
                    }
                    break;
            }
        }
    }

    /**
     * Forwards key releases to restaurantGame only while paused in mode 3 with menuOpen false, the
     * same state in which handleKey sends it presses; every other state ignores the release.
     */
    public void handleKeyRelease(int keyCode) {
        if (paused) {
            switch (mode) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    if (!menuOpen) {
                        restaurantGame.keyReleased(keyCode);
                    }
                    break;
                case 4:
                    break;
            }
        }
    }

    /*
     * Moves an actor (an ItemPanel) across the board one route step at a time and keeps the canvas
     * offset in step with it. stepActor uses the actor's routeIndex as an index into board.route to
     * read the next direction code. It turns that code into nine sub-moves of two by one pixels, each
     * followed by engine.refreshFrame and an animation advance on the actor. An actor only moves while
     * its action is 1 or 2, so startOpening sets action 1 on one actor, runs seven steps, then returns it
     * to 0 and resets the canvas flags.
     */
    /**
     * Advances actor by one route entry only when actor.action is 1 or 2; any other action leaves all
     * state untouched. If board.mapId is not 0, 1 or 2, the routeIndex does not advance and the
     * previous heading is replayed as the move.
     */
    public void stepActor(ItemPanel actor) {
        switch (actor.action) {
            case 1:
                // At the end of the map's route, wrap back to its first step and award an item
                switch (board.mapId) {
                    case 0:
                        // Map 0's route ends at index 102. When routeIndex reaches 103 it goes back to
                        // entry 1 rather than entry 0 and is left at 2, so route must hold at
                        // least 103 entries for this map.
                        if (actor.routeIndex - 103 == 0) {
                            actor.routeIndex = 1;
                            actor.heading = board.route[actor.routeIndex];
                            ++actor.routeIndex;
                            ++actor.laps;
                            actor.addItem(new ItemCard(305));
                            break;
                        }
                        // Normal case: for example, routeIndex 5 reads route[5] and leaves routeIndex
                        // at 6.
                        actor.heading = board.route[actor.routeIndex];
                        ++actor.routeIndex;
                        break;
                    case 1:
                        // Map 1 wraps at 115, so the highest index read here is 114.
                        if (actor.routeIndex - 115 == 0) {
                            actor.routeIndex = 1;
                            actor.heading = board.route[actor.routeIndex];
                            ++actor.routeIndex;
                            ++actor.laps;
                            actor.addItem(new ItemCard(305));
                            break;
                        }
                        actor.heading = board.route[actor.routeIndex];
                        ++actor.routeIndex;
                        break;
                    case 2:
                        // Map 2 wraps at 119, so the highest index read here is 118.
                        if (actor.routeIndex - 119 == 0) {
                            actor.routeIndex = 1;
                            actor.heading = board.route[actor.routeIndex];
                            ++actor.routeIndex;
                            ++actor.laps;
                            actor.addItem(new ItemCard(305));
                            break;
                        }
                        actor.heading = board.route[actor.routeIndex];
                        ++actor.routeIndex;
                        break;
                }
                // Each direction code moves 18 pixels horizontally and 9 vertically over nine
                // sub-steps: 0 gives +18,+9, 1 gives -18,-9, 2 gives -18,+9 and 3 gives +18,-9.
                // Any other code causes no move, but the routeIndex has already advanced.
                switch (actor.heading) {
                    case 0:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX += 2;
                            ++this.offsetY;
                            actor.posX += 2;
                            ++actor.posY;
                            // refreshFrame runs once per sub-step, so the whole move is shown as
                            // nine frames before this call returns.
                            this.engine.refreshFrame();
                            actor.advanceFrame(12);
                        }
                        // Codes 0 and 1 are opposite moves and change row by +1 and -1. A 0
                        // followed by a 1 therefore returns both position and row to where they
                        // started.
                        ++actor.row;
                        break;
                    case 1:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX -= 2;
                            --this.offsetY;
                            actor.posX -= 2;
                            --actor.posY;
                            this.engine.refreshFrame();
                            actor.advanceFrame(12);
                        }
                        --actor.row;
                        break;
                    case 2:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX -= 2;
                            ++this.offsetY;
                            actor.posX -= 2;
                            ++actor.posY;
                            this.engine.refreshFrame();
                            actor.advanceFrame(12);
                        }
                        // Codes 2 and 3 change col instead of row, again by opposite
                        // amounts.
                        --actor.col;
                        break;
                    case 3:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX += 2;
                            --this.offsetY;
                            actor.posX += 2;
                            --actor.posY;
                            this.engine.refreshFrame();
                            actor.advanceFrame(12);
                        }
                        ++actor.col;
                        break;
                }
                return;
            // Repeats the action 1 logic exactly; the only difference is that advanceFrame receives
            // 9 instead of 12.
            case 2:
                switch (board.mapId) {
                    case 0:
                        if (actor.routeIndex - 103 == 0) {
                            actor.routeIndex = 1;
                            actor.heading = board.route[actor.routeIndex];
                            ++actor.routeIndex;
                            ++actor.laps;
                            actor.addItem(new ItemCard(305));
                            break;
                        }
                        actor.heading = board.route[actor.routeIndex];
                        ++actor.routeIndex;
                        break;
                    case 1:
                        if (actor.routeIndex - 115 == 0) {
                            actor.routeIndex = 1;
                            actor.heading = board.route[actor.routeIndex];
                            ++actor.routeIndex;
                            ++actor.laps;
                            actor.addItem(new ItemCard(305));
                            break;
                        }
                        actor.heading = board.route[actor.routeIndex];
                        ++actor.routeIndex;
                        break;
                    case 2:
                        if (actor.routeIndex - 119 == 0) {
                            actor.routeIndex = 1;
                            actor.heading = board.route[actor.routeIndex];
                            ++actor.routeIndex;
                            ++actor.laps;
                            actor.addItem(new ItemCard(305));
                            break;
                        }
                        actor.heading = board.route[actor.routeIndex];
                        ++actor.routeIndex;
                        break;
                }
                switch (actor.heading) {
                    case 0:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX += 2;
                            ++this.offsetY;
                            actor.posX += 2;
                            ++actor.posY;
                            this.engine.refreshFrame();
                            actor.advanceFrame(9);
                        }
                        ++actor.row;
                        break;
                    case 1:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX -= 2;
                            --this.offsetY;
                            actor.posX -= 2;
                            --actor.posY;
                            this.engine.refreshFrame();
                            actor.advanceFrame(9);
                        }
                        --actor.row;
                        break;
                    case 2:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX -= 2;
                            ++this.offsetY;
                            actor.posX -= 2;
                            ++actor.posY;
                            this.engine.refreshFrame();
                            actor.advanceFrame(9);
                        }
                        --actor.col;
                        break;
                    case 3:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX += 2;
                            --this.offsetY;
                            actor.posX += 2;
                            --actor.posY;
                            this.engine.refreshFrame();
                            actor.advanceFrame(9);
                        }
                        ++actor.col;
                        break;
                }
                break;
        }
    }

    /**
     * Chooses the actor to advance by player.typeCode: for 100 or 101 the opponent moves,
     * otherwise the player does. Action must be set to 1 first because stepActor ignores action 0.
     * The seven calls consume seven route entries; for example, seven code-0 entries move both the
     * actor and the offset by +126,+63. Action then goes back to 0, so later stepActor calls on
     * that actor do nothing until its action changes, and frameCounter restarts at 0.
     */
    public void startOpening() {
        if (this.player.typeCode == 100 || this.player.typeCode == 101) {
            this.opponent.action = 1;
            for (int i = 0; i < 7; ++i) {
                this.stepActor(this.opponent);
            }
            this.opponent.frameCounter = 0;
            this.opponent.action = 0;
        } else {
            this.player.action = 1;
            for (int i = 0; i < 7; ++i) {
                this.stepActor(this.player);
            }
            this.player.frameCounter = 0;
            this.player.action = 0;
        }
        // These are set only after the steps, so openingPending and eventPending keep their earlier
        // values while the seven steps run.
        this.openingPending = false;
        this.lineIndex = 0;
        this.eventCode = 0;
        this.eventPending = true;
    }

    /*
     * Plays the scripted dialogue for each numbered game event and applies that event's state changes,
     * then passes control on. runEvent chooses a case from eventCode. Most cases fill lines, and
     * sometimes speakers with one speaker code per line, reset lineIndex to 0, set canAdvance, and call
     * engine.refreshFrame() in a loop until lineIndex reaches the line count. Afterwards the case drops
     * the dialogue and changes shared flags (eventPending, fading, menuOpen, playerTurn), turnMenu.menuState,
     * or the gold, health, skipTurns and items of the two ItemPanel sides. Board events end with a turn
     * handoff through the skipTurns counters and endTurn(). Shop and mini-game events end by resetting
     * menuState or releasing a mini-game screen.
     */


    /**
     * runEvent does not return while its dialogue loops are waiting on lineIndex. It calls
     * engine.refreshFrame() on every pass, so the calling thread stays busy for the whole dialogue and
     * for the fixed animation in case 15.
     */
    /**
     * Runs one event from start to end before returning, so changes made after a loop (gold,
     * menuState, release()) take effect only once the last line has been passed. actor is the side
     * the event happens to. Only cases 15 to 21 and the item cases read it; cases 0 to 14 act on
     * player and the mini-game screens directly. Codes with no case fall to default and only reach
     * the gc call and sleepFrame() at the end.
     */
    public void runEvent(ItemPanel actor) {
        switch (eventCode) {
            case 0:
                // Cleared first. If mapId is not 0, 1 or 2, no dialogue is built and control goes
                // straight to the reset after the switch.
                speakers = null;
                lines = null;
                // The three map cases build the same opening exchange. They differ only in the lap
                // count inside the fourth line: 2, 3 and 5 laps for mapId 0, 1 and 2.
                switch (board.mapId) {
                    case 0:
                        // If the player's typeCode is 100 or 101, line one
                        // goes to the player and line two to the opponent; otherwise those two are
                        // swapped. Lines three to five go to the player in both branches.
                        if (player.typeCode == 100 || player.typeCode == 101) {
                            speakers = new byte[]{
                                player.typeCode,
                                opponent.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode
                            };
                        } else {
                            speakers = new byte[]{
                                opponent.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode
                            };
                        }

                        // Five lines, one for each entry in speakers above.
                        lines = new String[5];
                        lines[0] = "看你能跑多远!";
                        lines[1] = "我不会让你追上!";
                        lines[2] = "我只要比你先跑";
                        // Built from three pieces; only the middle piece, the lap count, changes
                        // between the map cases.
                        lines[3] = "完" + "2圈" + "或将你击倒";
                        lines[4] = "都可以胜利！";
                        // lineIndex restarts at 0 so the dialogue begins at its first line.
                        lineIndex = 0;
                        canAdvance = true;

                        // Waits until lineIndex reaches 5, the number of lines, drawing one frame per
                        // pass. If lineIndex is never raised, this call never returns.
                        while (lineIndex < 5) {
                            engine.refreshFrame();
                        }
                        // Cleared before the reset below, so canAdvance is true only while this
                        // dialogue is waiting.
                        canAdvance = false;
                        break;
                    // Same opening as mapId 0, but the goal line names 3 laps.
                    case 1:
                        if (player.typeCode == 100 || player.typeCode == 101) {
                            speakers = new byte[]{
                                player.typeCode,
                                opponent.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode
                            };
                        } else {
                            speakers = new byte[]{
                                opponent.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode
                            };
                        }

                        lines = new String[5];
                        lines[0] = "看你能跑多远!";
                        lines[1] = "我不会让你追上!";
                        lines[2] = "我只要比你先跑";
                        lines[3] = "完" + "3圈" + "或将你击倒";
                        lines[4] = "都可以胜利！";
                        lineIndex = 0;
                        canAdvance = true;

                        while (lineIndex < 5) {
                            engine.refreshFrame();
                        }
                        canAdvance = false;
                        break;
                    // Same opening again, with a 5-lap goal.
                    case 2:
                        if (player.typeCode == 100 || player.typeCode == 101) {
                            speakers = new byte[]{
                                player.typeCode,
                                opponent.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode
                            };
                        } else {
                            speakers = new byte[]{
                                opponent.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode,
                                player.typeCode
                            };
                        }

                        lines = new String[5];
                        lines[0] = "看你能跑多远!";
                        lines[1] = "我不会让你追上!";
                        lines[2] = "我只要比你先跑";
                        lines[3] = "完" + "5圈" + "或将你击倒";
                        lines[4] = "都可以胜利！";
                        lineIndex = 0;
                        canAdvance = true;

                        while (lineIndex < 5) {
                            engine.refreshFrame();
                        }
                        canAdvance = false;
                        break;
                    default:
                        break;
                }
                // Runs for every mapId, including one that matches no case. The dialogue is
                // dropped, eventPending is cleared and endTurn() is called, so the opening
                // always ends by handing control on.
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                endTurn();
                break;
            // Two-line greeting. It sets no speakers and does not change menuState; it only waits
            // through the text and clears the flags.
            case 1:
                lines = null;
                lines = new String[2];
                lines[0] = "欢迎光临!";
                lines[1] = "您需要什么服务?";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            // Two-line farewell, followed by the full session close: fading on, paused off,
            // nextScene -1, lineIndex and mode 0, and turnMenu.menuState back to 0. Cases 5, 6, 9, 10, 13
            // and 14 repeat this same reset block.
            case 2:
                lines = null;
                lines = new String[2];
                lines[0] = "感谢您的惠顾!";
                lines[1] = "欢迎下次再来!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                eventPending = false;
                paused = false;
                nextScene = -1;
                lineIndex = 0;
                mode = 0;
                turnMenu.menuState = 0;
                break;
            // Job-offer greeting. After the text it sets turnMenu.menuState to 20; cases 7 and 11
            // follow the same pattern with 24 and 22.
            case 3:
                lines = null;
                lines = new String[2];
                lines[0] = "欢迎光临!";
                lines[1] = "您需要打工吗?";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                lineIndex = 0;
                eventPending = false;
                turnMenu.menuState = 20;
                break;
            // Ten lines of rules for the stamping game: a 20-second limit and 10 per stamp. When
            // they finish, menuOpen and eventPending are cleared and no screen is released.
            case 4:
                lines = null;
                lines = new String[10];
                lines[0] = "游戏通过对信件";
                lines[1] = "盖章获得分数!";
                lines[2] = "在20秒钟内为";
                lines[3] = "通过传送的目标";
                lines[4] = "盖章获得分数!";
                lines[5] = "按信封中对应键";
                lines[6] = "盖中一次10元";
                lines[7] = "错过不给钱";
                lines[8] = "好了!";
                lines[9] = "准备游戏!";
                lineIndex = 0;
                canAdvance = true;

                // The loop bound is written separately from the array size, so both must change
                // together whenever lines are added or removed.
                while (lineIndex < 10) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                lineIndex = 0;
                menuOpen = false;
                eventPending = false;
                break;
            // Leaving the stamping game without pay. The full session reset runs, then
            // postOfficeGame.release() is called last.
            case 5:
                lines = null;
                lines = new String[1];
                lines[0] = "您慢走!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 1) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                menuOpen = false;
                eventPending = false;
                paused = false;
                nextScene = -1;
                lineIndex = 0;
                mode = 0;
                turnMenu.menuState = 0;
                postOfficeGame.release();
                break;
            // Pays out the stamping game. postOfficeGame.score is read twice, once for the text and
            // once for the gold, and both reads happen before release() below. For example, a
            // score of 40 shows 40 and adds 40 to player.gold.
            case 6:
                lines = null;
                lines = new String[3];
                lines[0] = "这是您的工钱!";
                lines[1] = "共" + postOfficeGame.score + "元";
                lines[2] = "欢迎您下次再来!";
                lineIndex = 0;

                // Gold is credited before the wait, so it is already updated while the pay text is
                // on screen.
                player.gold += postOfficeGame.score;
                canAdvance = true;

                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                menuOpen = false;
                eventPending = false;
                paused = false;
                nextScene = -1;
                lineIndex = 0;
                mode = 0;
                turnMenu.menuState = 0;
                postOfficeGame.release();

                // Bonus gate. nextInt() >>> 1 clears the sign bit, giving 0 to 2^31-1, so % 100
                // yields 0 to 99. After subtracting 50, the > 0 test passes only for 51 to 99,
                // which is 49 of the 100 values, or about a 49% chance of any bonus item.
                if (((random.nextInt() >>> 1) % 100 - 50) > 0) {
                    // Second draw, from 0 to 129. Bands of 30, 10, 30, 10, 20 and 30 pick cards
                    // 104, 303, 305, 301, 302 and 304 in that order. For example, rollType 85
                    // falls in 80 to 99 and adds card 302; card 104 has odds 30/130, and card 303
                    // has 10/130.
                    int rollType = (random.nextInt() >>> 1) % 130;
                    // The >= 0 tests always hold after the shift, and the bands cover 0 to 129
                    // with no gaps, so every passing gate gives exactly one card.
                    if (rollType >= 0 && rollType < 30) {
                        player.addItem(new ItemCard(104));
                    } else if (rollType >= 30 && rollType < 40) {
                        player.addItem(new ItemCard(303));
                    } else if (rollType >= 40 && rollType < 70) {
                        player.addItem(new ItemCard(305));
                    } else if (rollType >= 70 && rollType < 80) {
                        player.addItem(new ItemCard(301));
                    } else if (rollType >= 80 && rollType < 100) {
                        player.addItem(new ItemCard(302));
                    } else if (rollType >= 100 && rollType < 130) {
                        player.addItem(new ItemCard(304));
                    }
                }

                break;
            // Second job-offer greeting. After the text it sets turnMenu.menuState to 24.
            case 7:
                lines = null;
                lines = new String[2];
                lines[0] = "欢迎光临!";
                lines[1] = "您要打工吗?";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                lineIndex = 0;
                eventPending = false;
                turnMenu.menuState = 24;
                break;
            // Twelve lines of rules for the cart game: a 15-second limit and prices of 6, 5, 3 and
            // 1 for the four foods. Afterwards menuOpen and eventPending are cleared, as in case 4.
            case 8:
                lines = null;
                lines = new String[12];
                lines[0] = "游戏通过推小车";
                lines[1] = "为快餐店装快餐";
                lines[2] = "获得金钱,在15";
                lines[3] = "秒内用小车接住";
                lines[4] = "从天掉下的快餐";
                lines[5] = "按4/6或左/右键";
                lines[6] = "移动.其中接住";
                lines[7] = "汉堡一个6元";
                lines[8] = "可乐一个5元";
                lines[9] = "薯条一个3元";
                lines[10] = "面包一个1元";
                lines[11] = "加油吧!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 12) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                lineIndex = 0;
                menuOpen = false;
                eventPending = false;
                break;
            // Leaving the cart game without pay. Same reset as case 5, but restaurantGame is
            // released instead.
            case 9:
                lines = null;
                lines = new String[1];
                lines[0] = "您慢走!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 1) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                menuOpen = false;
                eventPending = false;
                paused = false;
                nextScene = -1;
                lineIndex = 0;
                mode = 0;
                turnMenu.menuState = 0;
                restaurantGame.release();
                break;
            // Pays out the cart game from restaurantGame.score, read for the text and the gold
            // before release(). Gold is credited before the wait, as in case 6.
            case 10:
                lines = null;
                lines = new String[3];
                lines[0] = "这是您的工钱!";
                lines[1] = "共" + restaurantGame.score + "元";
                lines[2] = "欢迎您下次再来!";
                lineIndex = 0;

                player.gold += restaurantGame.score;

                canAdvance = true;

                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                menuOpen = false;
                eventPending = false;
                paused = false;
                nextScene = -1;
                lineIndex = 0;
                mode = 0;
                turnMenu.menuState = 0;
                restaurantGame.release();

                // Same 49% gate and the same 130-value card bands as in case 6.
                if (((random.nextInt() >>> 1) % 100 - 50) > 0) {
                    int rollType = (random.nextInt() >>> 1) % 130;
                    if (rollType >= 0 && rollType < 30) {
                        player.addItem(new ItemCard(104));
                    } else if (rollType >= 30 && rollType < 40) {
                        player.addItem(new ItemCard(303));
                    } else if (rollType >= 40 && rollType < 70) {
                        player.addItem(new ItemCard(305));
                    } else if (rollType >= 70 && rollType < 80) {
                        player.addItem(new ItemCard(301));
                    } else if (rollType >= 80 && rollType < 100) {
                        player.addItem(new ItemCard(302));
                    } else if (rollType >= 100 && rollType < 130) {
                        player.addItem(new ItemCard(304));
                    }
                }

                break;
            // Gambling greeting. After the text it sets turnMenu.menuState to 22.
            case 11:
                lines = null;
                lines = new String[2];
                lines[0] = "欢迎光临!";
                lines[1] = "您要赌博吗?";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                lineIndex = 0;
                eventPending = false;
                turnMenu.menuState = 22;
                break;
            // Nine lines of dice rules: three dice are rolled, totals of 3 to 11 count as small
            // and 12 to 18 as big.
            case 12:
                lines = null;
                lines = new String[9];
                lines[0] = "游戏通过掷骰子";
                lines[1] = "比大小获得金钱";
                lines[2] = "按4/6或左/右键";
                lines[3] = "选择,按5键确定";
                lines[4] = "三颗骰子滚动";
                lines[5] = "结果3-11点小";
                lines[6] = "12-18点为大";
                lines[7] = "好了!";
                lines[8] = "祝你好运!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 9) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                lineIndex = 0;
                menuOpen = false;
                eventPending = false;
                break;
            // Leaving the dice game with no bet settled. The session is reset and casinoGame is
            // released.
            case 13:
                lines = null;
                lines = new String[1];
                lines[0] = "您慢走!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 1) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                menuOpen = false;
                eventPending = false;
                paused = false;
                nextScene = -1;
                lineIndex = 0;
                mode = 0;
                turnMenu.menuState = 0;
                casinoGame.release();
                break;
            // Settles the dice bet from casinoGame.won and casinoGame.stakeIndex, both read before
            // release(). The stake is 10 + selection * 20, so selection 0 gives 10 and selection 2
            // gives 50. The same figure is shown in the text and is added to gold on a win or
            // subtracted on a loss.
            case 14:
                lines = null;
                lines = new String[3];

                if (casinoGame.won) {
                    lines[0] = "恭喜您了!";
                    lines[1] = "您共赢" + (10 + casinoGame.stakeIndex * 20) + "元";
                    lines[2] = "欢迎您下次再来!";
                    player.gold += (10 + casinoGame.stakeIndex * 20);

                } else {
                    lines[0] = "运气不好!";
                    lines[1] = "您损失" + (10 + casinoGame.stakeIndex * 20) + "元";
                    lines[2] = "祝您下次好运!";
                    player.gold -= (10 + casinoGame.stakeIndex * 20);
                }
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                menuOpen = false;
                eventPending = false;
                paused = false;
                nextScene = -1;
                lineIndex = 0;
                mode = 0;
                turnMenu.menuState = 0;
                casinoGame.release();
                // The bonus item roll from case 6 runs here whether the bet was won or lost.
                if (((random.nextInt() >>> 1) % 100 - 50) > 0) {
                    int rollType = (random.nextInt() >>> 1) % 130;
                    if (rollType >= 0 && rollType < 30) {
                        player.addItem(new ItemCard(104));
                    } else if (rollType >= 30 && rollType < 40) {
                        player.addItem(new ItemCard(303));
                    } else if (rollType >= 40 && rollType < 70) {
                        player.addItem(new ItemCard(305));
                    } else if (rollType >= 70 && rollType < 80) {
                        player.addItem(new ItemCard(301));
                    } else if (rollType >= 80 && rollType < 100) {
                        player.addItem(new ItemCard(302));
                    } else if (rollType >= 100 && rollType < 130) {
                        player.addItem(new ItemCard(304));
                    }
                }
                break;
            // Mine event. Health is taken before the text, two lines are shown with both credited
            // to the actor, a fixed animation plays, and then the turn is handed on.
            case 15:
                speakers = null;
                lines = null;
                lines = new String[2];
                speakers = new byte[]{actor.typeCode, actor.typeCode};
                actor.health -= 15;
                // Only the second line depends on the actor: typeCode 100 or 101 gets one reply,
                // every other code gets the other.
                if (actor.typeCode != 100 && actor.typeCode != 101) {
                    lines[0] = "踩雷损15点HP";
                    lines[1] = "敢暗算老子!";
                } else {
                    lines[0] = "踩雷损15点HP";
                    lines[1] = "谁放的!违法!";
                }
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                // actor.action is set to 6 for the animation. Afterwards it goes back to 0 and
                // frameCounter is reset, so the next animation starts from frame zero.
                actor.action = 6;
                // animate the actor for 36 frames
                int s = 0;
                // Unlike the dialogue loops, this one needs no input: 36 passes, each drawing a
                // frame and calling advanceFrame(18) on the actor.
                while (s < 36) {
                    engine.refreshFrame();
                    actor.advanceFrame(18);
                    s++;
                }
                actor.action = 0;
                actor.frameCounter = 0;
                // Turn handoff shared by cases 15 to 21. skipTurns works as a pending-skip count.
                // After the player acts: if opponent.skipTurns is 0, playerTurn is set false and
                // endTurn() runs; otherwise opponent.skipTurns is decremented and menuOpen is set.
                // After the opponent acts, the mirror case sets playerTurn true, or decrements
                // player.skipTurns without setting menuOpen.
                if (actor == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                    } else {
                        opponent.skipTurns--;
                        menuOpen = true;
                    }
                } else if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                } else {
                    player.skipTurns--;
                }
                break;
            // Fine event: two lines credited to the actor, then the shared handoff.
            case 16:
                speakers = null;
                lines = null;
                lines = new String[2];

                speakers = new byte[]{actor.typeCode, actor.typeCode};

                // The fine is capped at what the actor holds, so gold never goes below 0 here.
                // With 80 gold the actor ends at 30; with 30 gold it ends at 0.
                if (actor.gold >= 50) {
                    actor.gold -= 50;
                } else {
                    actor.gold = 0;
                }

                if (actor.typeCode != 100 && actor.typeCode != 101) {
                    lines[0] = "罚款50元!";
                    lines[1] = "我心疼的钱啊!";
                } else {
                    lines[0] = "罚款50元!";
                    lines[1] = "哇靠,敢扣我钱!";
                }
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;

                if (actor == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                    } else {
                        opponent.skipTurns--;
                        menuOpen = true;
                    }
                } else if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                } else {
                    player.skipTurns--;
                }
                break;
            // Skip event: two lines credited to the actor, then a handoff that differs from the
            // shared one.
            case 17:
                speakers = null;
                lines = null;
                lines = new String[2];
                speakers = new byte[]{actor.typeCode, actor.typeCode};
                // Set before the text, marking one pending skip for the actor.
                actor.skipTurns = 1;
                if (actor.typeCode != 100 && actor.typeCode != 101) {
                    lines[0] = "暂停一轮!";
                    lines[1] = "浪费我的时间!";
                } else {
                    lines[0] = "暂停一轮!";
                    lines[1] = "休息!休息!";
                }
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                // If the other side's skipTurns is nonzero, it is decremented and the actor's own
                // skipTurns, just set to 1, is reset to 0. For example, with opponent.skipTurns 1, a
                // player landing here ends with both skipTurns at 0 and menuOpen set. If the other
                // side's skipTurns was 0, the actor keeps skipTurns 1 and endTurn() runs.
                if (actor == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                    } else {
                        opponent.skipTurns--;
                        player.skipTurns = 0;
                        menuOpen = true;
                    }
                } else if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                } else {
                    player.skipTurns--;
                    opponent.skipTurns = 0;
                }
                break;
            case 18:
                speakers = null;
                lines = null;
                lines = new String[2];
                lines[0] = "获得10点生命!";
                lines[1] = "生命,革命本钱!";

                speakers = new byte[]{actor.typeCode, actor.typeCode};

                // Health rises by 10 and is capped at 100, so 95 becomes 100 and 40 becomes 50.
                actor.health += 10;
                if (actor.health > 100) {
                    actor.health = 100;
                }
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                if (actor == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                    } else {
                        opponent.skipTurns--;
                        menuOpen = true;
                    }
                } else if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                } else {
                    player.skipTurns--;
                }
                break;
            case 19:
                speakers = null;
                lines = null;
                lines = new String[2];
                lines[0] = "获得50元钱!";
                lines[1] = "呵,天上掉馅饼!";

                speakers = new byte[]{actor.typeCode, actor.typeCode};

                // Adds 50 gold with no cap, then the shared handoff runs.
                actor.gold += 50;
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                if (actor == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                    } else {
                        opponent.skipTurns--;
                        menuOpen = true;
                    }
                } else if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                } else {
                    player.skipTurns--;
                }
                break;
            case 20:
                speakers = null;
                lines = null;
                lines = new String[2];
                lines[0] = "获得恢复剂!";
                lines[1] = "运气不错!";

                speakers = new byte[]{actor.typeCode, actor.typeCode};

                // Gives the actor card 101, the same code that case 101 handles when the card is
                // used.
                actor.addItem(new ItemCard(101));

                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                if (actor == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                    } else {
                        opponent.skipTurns--;
                        menuOpen = true;
                    }
                } else if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                } else {
                    player.skipTurns--;
                }
                break;
            // Punishment event. It always damages the side opposite the actor, never the actor.
            case 21:
                speakers = null;
                lines = null;
                // The first line is credited to the actor and the next two to the side that lost
                // 10 health.
                if (actor == player) {
                    opponent.health -= 10;
                    speakers = new byte[]{player.typeCode, opponent.typeCode, opponent.typeCode};
                } else {
                    player.health -= 10;
                    speakers = new byte[]{opponent.typeCode, player.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "给你点惩罚!";
                lines[1] = "可恶的家伙!";
                lines[2] = "损10点HP!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                if (actor == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                    } else {
                        opponent.skipTurns--;
                        menuOpen = true;
                    }
                } else if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                } else {
                    player.skipTurns--;
                }
                break;
            // ============ ITEM USE EFFECTS ============
            case 101:
                speakers = null;
                lines = null;
                speakers = new byte[]{actor.typeCode, actor.typeCode};
                lines = new String[2];
                lines[0] = "使用恢复剂!";
                lines[1] = "这下有救了!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            case 102:
                speakers = null;
                lines = null;
                speakers = new byte[]{actor.typeCode, actor.typeCode};
                lines = new String[2];
                lines[0] = "使用自行车!";
                lines[1] = "我要加速了!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            case 103:
                speakers = null;
                lines = null;
                // Three-line items credit two lines to the user and the third to the other side.
                // The order is chosen by comparing actor with player.
                if (actor == player) {
                    speakers = new byte[]{player.typeCode, player.typeCode, opponent.typeCode};
                } else {
                    speakers = new byte[]{opponent.typeCode, opponent.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用强力胶!";
                lines[1] = "看你还能动嘛!";
                lines[2] = "太可恶了!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;

                break;
            case 104:
                speakers = null;
                lines = null;
                if (actor == player) {
                    speakers = new byte[]{player.typeCode, player.typeCode, opponent.typeCode};
                } else {
                    speakers = new byte[]{opponent.typeCode, opponent.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用西瓜皮!";
                lines[1] = "尝尝我的厉害!";
                lines[2] = "太可恨了!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            // Same layout as case 103: two lines for the user, one for the other side.
            case 201:
                speakers = null;
                lines = null;
                if (actor == player) {
                    speakers = new byte[]{player.typeCode, player.typeCode, opponent.typeCode};
                } else {
                    speakers = new byte[]{opponent.typeCode, opponent.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用火箭炮!";
                lines[1] = "飞了...";
                lines[2] = "别太猖狂!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            case 202:
                speakers = null;
                lines = null;
                if (actor == player) {
                    speakers = new byte[]{player.typeCode, player.typeCode, opponent.typeCode};
                } else {
                    speakers = new byte[]{opponent.typeCode, opponent.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用机油";
                lines[1] = "哈,秘密武器!";
                lines[2] = "敢小看我!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            case 203:
                speakers = null;
                lines = null;
                if (actor == player) {
                    speakers = new byte[]{player.typeCode, player.typeCode, opponent.typeCode};
                } else {
                    speakers = new byte[]{opponent.typeCode, opponent.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用手雷!";
                lines[1] = "还是我高明!";
                lines[2] = "你还敢扔!";
                lineIndex = 0;
                canAdvance = true;

                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            case 301:
                speakers = null;
                lines = null;
                speakers = new byte[]{actor.typeCode, actor.typeCode};
                lines = new String[2];
                lines[0] = "使用幸运卡!";
                lines[1] = "幸运将到来!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            // Same three-line layout, with the speaker order following who used the card.
            case 302:
                speakers = null;
                lines = null;
                if (actor == player) {
                    speakers = new byte[]{player.typeCode, player.typeCode, opponent.typeCode};
                } else {
                    speakers = new byte[]{opponent.typeCode, opponent.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用强盗卡!";
                lines[1] = "终于有零钱了!";
                lines[2] = "强盗!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            case 303:
                speakers = null;
                lines = null;
                if (actor == player) {
                    speakers = new byte[]{player.typeCode, player.typeCode, opponent.typeCode};
                } else {
                    speakers = new byte[]{opponent.typeCode, opponent.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用拘留卡!";
                lines[1] = "休息去吧!";
                lines[2] = "不要脸!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            case 304:
                speakers = null;
                lines = null;
                if (actor == player) {
                    speakers = new byte[]{player.typeCode, player.typeCode, opponent.typeCode};
                } else {
                    speakers = new byte[]{opponent.typeCode, opponent.typeCode, player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用小丑卡!";
                lines[1] = "是你逼我的!";
                lines[2] = "你会倒霉的!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            // Self-targeted card: two lines, both credited to the actor.
            case 305:
                speakers = null;
                lines = null;
                speakers = new byte[]{actor.typeCode, actor.typeCode};
                lines = new String[2];
                lines[0] = "使用五点卡!";
                lines[1] = "呵呵,真棒!";
                lineIndex = 0;
                canAdvance = true;
                while (lineIndex < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                speakers = null;
                lines = null;
                lineIndex = 0;
                eventPending = false;
                break;
            default:
                break;
        }
        // Runs after every case, including default and unmatched mapId. It suggests a garbage
        // collection now that the dialogue arrays have been dropped, then calls
        // CrimeGameCanvas.sleepFrame() before returning.
        System.gc();
        CrimeGameCanvas.sleepFrame();
    }

    /*
     * Applies the effect of a played card for either the player panel or the opponent panel, changing
     * their health, gold, skip counters, items and board position, and then choosing whose turn
     * follows. A card id selects one case of a single switch. Movement cards call stepActor repeatedly
     * and then read board.tiles at the landing square; that square raises an event through eventPending
     * and eventCode, opens a store through fading and nextScene, lets the opponent buy a random
     * Card, or passes the turn. Turn hand-off follows one rule throughout: if the other side has no
     * pending skips, playerTurn flips and endTurn runs; otherwise one skip is used up and the acting
     * side goes again. Animations run inline as loops over engine.drawFrame, so useCard returns only
     * after they finish.
     */
    // Applies the effect of the card in cardId, played by the given side.
    public void useCard(ItemPanel user) {
        // Every case for a player user ends in one of three ways: it calls endTurn with playerTurn
        // false, it sets menuOpen, or it leaves eventPending or fading set for later handling.
        switch (cardId) {
            case 101:
                // Heals 10 and caps at 100, so 95 becomes 105 and then 100.
                user.health += 10;
                if (user.health > 100) {
                    user.health = 100;
                }
                effectPending = false;
                // Player hand-off rule: with no pending opponent skips the turn passes; otherwise
                // one skip is consumed and the player moves again.
                if (user == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    // Consuming a skip here keeps opponent.skipTurns from going negative, because
                    // this line runs only when the value is not 0.
                    opponent.skipTurns--;
                    menuOpen = true;
                    break;
                }
                // Opponent hand-off mirrors the player rule but sets no menuOpen; a pending
                // player skip is just consumed and playerTurn stays as it was.
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            case 102:
                // Closed before the long dice animation so the menu is not part of the frames
                // drawn below.
                effectPending = false;
                if (user == player) {
                    menuOpen = true;
                    // turnMenu.menuState is 1 only for the length of the animation, and menuOpen is
                    // held true during that time and cleared before movement starts.
                    turnMenu.menuState = 1;
                    // (nextInt() >>> 1) is in 0 to 2^31-1, so % 6 is 0 to 5 and the roll is 1 to
                    // 6; e.g. 17 >>> 1 is 8, 8 % 6 is 2, and the roll is 3.
                    diceRoll = (this.random.nextInt() >>> 1) % 6 + 1;
                    // spin the dice three full rounds, then up to the rolled face
                    for (int round = 0; round < 3; round++) {
                        for (int face = 1; face < 7; face++) {
                            turnMenu.rouletteFace = face;
                            engine.refreshFrame();
                        }
                    }
                    // The final pass stops on the rolled value, so a roll of 4 draws faces 1 to 4
                    // and leaves turnMenu.rouletteFace at 4.
                    for (int face = 1; face < diceRoll + 1; face++) {
                        turnMenu.rouletteFace = face;
                        engine.refreshFrame();
                    }
                    // Eight CrimeGameCanvas.sleepFrame calls hold the final face on screen before the piece
                    // moves.
                    for (int n = 0; n < 8; n++) {
                        CrimeGameCanvas.sleepFrame();
                    }
                    turnMenu.menuState = 0;
                    // state 2 is set for the walk and reset to 0 with frame 0 once the landing
                    // square is handled.
                    player.action = 2;
                    menuOpen = false;
                    // The step count is diceRoll + 6, so the move is always 7 to 12 calls; a roll
                    // of 4 makes 10 calls to stepActor.
                    for (int step = 0; step < diceRoll + 6; step++) {
                        stepActor(player);
                    }
                    // tiles above 16 trigger events or stores
                    if (board.tiles[player.row][player.col] > 16) {
                        // Event tiles 17, 18, 19 and 24 to 27 set eventPending and end the case
                        // without passing the turn, so the turn stays with the player while the
                        // event is pending.
                        if (board.tiles[player.row][player.col] == 17) {
                            eventPending = true;
                            eventCode = 17;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 18) {
                            eventPending = true;
                            eventCode = 15;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 19) {
                            eventPending = true;
                            eventCode = 16;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 24) {
                            eventPending = true;
                            eventCode = 18;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 25) {
                            eventPending = true;
                            eventCode = 19;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 26) {
                            eventPending = true;
                            eventCode = 20;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 27) {
                            eventPending = true;
                            eventCode = 21;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        // Store tiles open a store with the tile-specific nextScene and, like
                        // events, leave the turn unchanged.
                        if (board.tiles[player.row][player.col] == 20) {
                            nextScene = 3;
                            fading = true;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        // Tile 21 opens its store only with at least 50 gold; with 49 or less it
                        // resets the animation and falls through to the normal hand-off.
                        if (board.tiles[player.row][player.col] == 21) {
                            if (player.gold >= 50) {
                                nextScene = 4;
                                fading = true;
                                player.frameCounter = 0;
                                player.action = 0;
                                break;
                            }
                            player.frameCounter = 0;
                            player.action = 0;
                            if (opponent.skipTurns == 0) {
                                playerTurn = false;
                                endTurn();
                                break;
                            }
                            opponent.skipTurns--;
                            menuOpen = true;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 22) {
                            nextScene = 5;
                            fading = true;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        // Tile 23 ends at the break below after opening the store, the same as the
                        // other store tiles.
                        if (board.tiles[player.row][player.col] == 23) {
                            nextScene = 6;
                            fading = true;
                            player.frameCounter = 0;
                            player.action = 0;
                        }
                        break;
                    }
                    // A landing value of 16 or less is a plain square: reset the pose and apply
                    // the player hand-off rule.
                    player.frameCounter = 0;
                    player.action = 0;
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    menuOpen = true;
                    break;
                }
                // Opponent branch: the same 1 to 6 roll and diceRoll + 6 steps, but with no dice
                // animation and no pause.
                diceRoll = (this.random.nextInt() >>> 1) % 6 + 1;
                opponent.action = 2;
                for (int step = 0; step < diceRoll + 6; step++) {
                    stepActor(opponent);
                }
                // The opponent shares the event tiles with the player, setting eventPending and
                // eventCode the same way and ending without a hand-off.
                if (board.tiles[opponent.row][opponent.col] > 16) {
                    if (board.tiles[opponent.row][opponent.col] == 17) {
                        eventPending = true;
                        eventCode = 17;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 18) {
                        eventPending = true;
                        eventCode = 15;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 19) {
                        eventPending = true;
                        eventCode = 16;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 24) {
                        eventPending = true;
                        eventCode = 18;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 25) {
                        eventPending = true;
                        eventCode = 19;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 26) {
                        eventPending = true;
                        eventCode = 20;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 27) {
                        eventPending = true;
                        eventCode = 21;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 20) {
                        // the opponent may buy a random card
                        if ((this.random.nextInt() >>> 1) % 100 - 50 > 0) {
                            // Weighted pick over 0 to 129: 104 and 305 and 304 take 30 each, 302
                            // takes 20, and 303 and 301 take 10 each; e.g. pick 85 falls in 80 to
                            // 99 and gives card 302.
                            int pick = (this.random.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new ItemCard(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new ItemCard(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new ItemCard(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new ItemCard(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new ItemCard(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new ItemCard(304));
                            }
                        }
                        // Whether or not a card was bought, the opponent resets its pose and then
                        // hands over under the opponent rule.
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                        break;
                    }
                    // Tile 21 gives the same chance to buy as tile 20; the 50 gold limit that the
                    // player faces is not checked for the opponent.
                    if (board.tiles[opponent.row][opponent.col] == 21) {
                        if ((this.random.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.random.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new ItemCard(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new ItemCard(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new ItemCard(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new ItemCard(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new ItemCard(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new ItemCard(304));
                            }
                        }
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                        break;
                    }
                    // Tile 22 repeats the same purchase roll and table as tiles 20 and 21.
                    if (board.tiles[opponent.row][opponent.col] == 22) {
                        if ((this.random.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.random.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new ItemCard(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new ItemCard(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new ItemCard(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new ItemCard(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new ItemCard(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new ItemCard(304));
                            }
                        }
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                        break;
                    }
                    // On tile 23 the opponent buys nothing and only resets its pose and hands
                    // over.
                    if (board.tiles[opponent.row][opponent.col] == 23) {
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                    }
                    break;
                }
                // A plain landing square for the opponent: reset the pose and apply the opponent
                // hand-off rule.
                opponent.frameCounter = 0;
                opponent.action = 0;
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            case 103:
                effectPending = false;
                if (user == player) {
                    // Adds two pending skips, which the hand-off rule later consumes one per turn,
                    // and keeps the turn with the player through menuOpen without calling
                    // endTurn.
                    opponent.skipTurns += 2;
                    menuOpen = true;
                    break;
                }
                // Used by the opponent, the player gets two pending skips and no hand-off happens
                // here, so playerTurn is left as it was.
                player.skipTurns += 2;
                break;
            case 104:
                effectPending = false;
                if (user == player) {
                    // One pending skip, 10 damage and a loss of up to 45 gold, again keeping the
                    // turn with the user instead of passing it.
                    opponent.skipTurns++;
                    opponent.health -= 10;
                    // Gold above 45 loses exactly 45, e.g. 60 becomes 15; 45 or less drops to 0.
                    if (opponent.gold > 45) {
                        opponent.gold -= 45;
                    } else {
                        opponent.gold = 0;
                    }
                    menuOpen = true;
                    break;
                }
                player.skipTurns++;
                player.health -= 10;
                // Same floor at 0 for the player: 100 gold becomes 55 and 40 gold becomes 0.
                if (player.gold > 45) {
                    player.gold -= 45;
                    break;
                }
                player.gold = 0;
                break;
            case 201:
                // The user plays 30 frames with state 3 and animate(12) before the target reacts.
                user.action = 3;
                for (int n = 0; n < 30; n++) {
                    engine.refreshFrame();
                    user.advanceFrame(12);
                }
                user.frameCounter = 0;
                effectPending = false;
                if (user == player) {
                    // The target takes state 6 for 36 frames with animate(18), with offsetX and
                    // offsetY pointed at it so the frames track its position.
                    opponent.action = 6;
                    offsetX = opponent.posX - 111;
                    offsetY = opponent.posY - 144;
                    for (int n = 0; n < 36; n++) {
                        engine.refreshFrame();
                        opponent.advanceFrame(18);
                    }
                    player.action = 0;
                    // Damage of 40 is applied after the animation, and the target's pose is reset
                    // to frame 0 and state 0 afterwards.
                    opponent.health -= 40;
                    opponent.frameCounter = 0;
                    opponent.action = 0;
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    // When the player keeps the turn, the offsets move back onto the player; when
                    // the turn passes, they stay on the opponent.
                    offsetX = player.posX - 111;
                    offsetY = player.posY - 144;
                    menuOpen = true;
                    break;
                }
                // Opponent version: the player is the target and receives the offsets, animation
                // and 40 damage.
                player.action = 6;
                offsetX = player.posX - 111;
                offsetY = player.posY - 144;
                for (int n = 0; n < 36; n++) {
                    engine.refreshFrame();
                    player.advanceFrame(18);
                }
                player.health -= 40;
                player.frameCounter = 0;
                player.action = 0;
                opponent.action = 0;
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                // When the opponent keeps acting after a player skip is consumed, the offsets
                // return to the opponent.
                offsetX = opponent.posX - 111;
                offsetY = opponent.posY - 144;
                break;
            case 202:
                effectPending = false;
                if (user == player) {
                    opponent.health -= 20;
                    // Takes 20 health and up to 50 gold; the test gold - 50 > 0 needs more than
                    // 50, so 50 becomes 0 and 51 becomes 1.
                    if (opponent.gold - 50 > 0) {
                        opponent.gold -= 50;
                    } else {
                        opponent.gold = 0;
                    }
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    menuOpen = true;
                    break;
                }
                player.health -= 20;
                // Same gold rule against the player: 120 becomes 70 and 30 becomes 0.
                if (player.gold - 50 > 0) {
                    player.gold -= 50;
                } else {
                    player.gold = 0;
                }
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            case 203:
                effectPending = false;
                if (user == player) {
                    // Straight 20 damage with no gold change, followed by the normal hand-off.
                    opponent.health -= 20;
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    menuOpen = true;
                    break;
                }
                player.health -= 20;
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            case 301:
                // The whole effect is user.restore() on the side that played the card, followed by
                // the usual hand-off.
                user.addUseToAll();
                effectPending = false;
                if (user == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    menuOpen = true;
                    break;
                }
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            case 302:
                effectPending = false;
                if (user == player) {
                    // take up to 100 gold from the opponent
                    if (opponent.gold - 100 > 0) {
                        opponent.gold -= 100;
                        player.gold += 100;
                    } else {
                        // With 100 or less, all of it moves: at 100 the else branch runs, the
                        // player gains 100 and the opponent drops to 0, and at 30 the player gains
                        // 30.
                        player.gold += opponent.gold;
                        opponent.gold = 0;
                    }
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    menuOpen = true;
                    break;
                }
                // Mirror transfer to the opponent; the amount taken is never more than the player
                // holds, so player.gold never goes below 0 here.
                if (player.gold - 100 > 0) {
                    player.gold -= 100;
                    opponent.gold += 100;
                } else {
                    opponent.gold += player.gold;
                    player.gold = 0;
                }
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            case 303:
                effectPending = false;
                if (user == player) {
                    // Costs the target up to 100 gold, floored at 0, and adds one pending skip,
                    // with the turn kept by the user.
                    if (opponent.gold - 100 > 0) {
                        opponent.gold -= 100;
                    } else {
                        opponent.gold = 0;
                    }
                    opponent.skipTurns++;
                    menuOpen = true;
                    break;
                }
                // The skip is added before the gold change; the order makes no difference because
                // the two touch separate fields.
                player.skipTurns++;
                if (player.gold - 100 > 0) {
                    player.gold -= 100;
                    break;
                }
                player.gold = 0;
                break;
            case 304:
                effectPending = false;
                if (user == player) {
                    // Discards the target's item at index 0 only if it holds any, so an empty hand
                    // is left alone.
                    if (opponent.itemCount > 0) {
                        opponent.useItem(0);
                    }
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    menuOpen = true;
                    break;
                }
                if (player.itemCount > 0) {
                    player.useItem(0);
                }
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            case 305:
                if (user == player) {
                    // state 1 marks this fixed walk, unlike the dice walk of card 102, which uses
                    // state 2.
                    player.action = 1;
                    effectPending = false;
                    // Exactly 5 calls to stepActor with no roll, then the landing tile is handled
                    // as in card 102.
                    for (int step = 0; step < 5; step++) {
                        stepActor(player);
                    }
                    // Landing rules are the same as after the dice move: event tiles and stores
                    // leave the turn open, tile 21 needs 50 gold, and any other square passes the
                    // turn.
                    if (board.tiles[player.row][player.col] > 16) {
                        if (board.tiles[player.row][player.col] == 17) {
                            eventPending = true;
                            eventCode = 17;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 18) {
                            eventPending = true;
                            eventCode = 15;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 19) {
                            eventPending = true;
                            eventCode = 16;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 24) {
                            eventPending = true;
                            eventCode = 18;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 25) {
                            eventPending = true;
                            eventCode = 19;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 26) {
                            eventPending = true;
                            eventCode = 20;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 27) {
                            eventPending = true;
                            eventCode = 21;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 20) {
                            nextScene = 3;
                            fading = true;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        // With less than 50 gold the store stays closed and the player hand-off
                        // runs at once.
                        if (board.tiles[player.row][player.col] == 21) {
                            if (player.gold >= 50) {
                                nextScene = 4;
                                fading = true;
                                player.frameCounter = 0;
                                player.action = 0;
                                break;
                            }
                            player.frameCounter = 0;
                            player.action = 0;
                            if (opponent.skipTurns == 0) {
                                playerTurn = false;
                                endTurn();
                                break;
                            }
                            opponent.skipTurns--;
                            menuOpen = true;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 22) {
                            nextScene = 5;
                            fading = true;
                            player.frameCounter = 0;
                            player.action = 0;
                            break;
                        }
                        // Tile 23 opens nextScene 6 and then reaches the break below.
                        if (board.tiles[player.row][player.col] == 23) {
                            nextScene = 6;
                            fading = true;
                            player.frameCounter = 0;
                            player.action = 0;
                        }
                        break;
                    }
                    // Plain landing square: reset the pose and pass the turn or consume an
                    // opponent skip.
                    player.frameCounter = 0;
                    player.action = 0;
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    menuOpen = true;
                    break;
                }
                // Stores a fresh roll in diceRoll, but the opponent's walk below is still a fixed
                // 5 steps.
                diceRoll = (this.random.nextInt() >>> 1) % 6 + 1;
                opponent.action = 1;
                effectPending = false;
                for (int step = 0; step < 5; step++) {
                    stepActor(opponent);
                }
                // The opponent's landing handling is the same as in the opponent branch of card
                // 102: events set eventPending, tiles 20 to 22 may buy a card, and tile 23 just hands
                // over.
                if (board.tiles[opponent.row][opponent.col] > 16) {
                    if (board.tiles[opponent.row][opponent.col] == 17) {
                        eventPending = true;
                        eventCode = 17;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 18) {
                        eventPending = true;
                        eventCode = 15;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 19) {
                        eventPending = true;
                        eventCode = 16;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 24) {
                        eventPending = true;
                        eventCode = 18;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 25) {
                        eventPending = true;
                        eventCode = 19;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 26) {
                        eventPending = true;
                        eventCode = 20;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 27) {
                        eventPending = true;
                        eventCode = 21;
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        break;
                    }
                    // A 49 in 100 chance to buy, with the same 130-wide weighted table as the
                    // other purchase blocks.
                    if (board.tiles[opponent.row][opponent.col] == 20) {
                        if ((this.random.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.random.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new ItemCard(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new ItemCard(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new ItemCard(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new ItemCard(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new ItemCard(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new ItemCard(304));
                            }
                        }
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 21) {
                        if ((this.random.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.random.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new ItemCard(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new ItemCard(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new ItemCard(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new ItemCard(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new ItemCard(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new ItemCard(304));
                            }
                        }
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 22) {
                        if ((this.random.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.random.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new ItemCard(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new ItemCard(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new ItemCard(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new ItemCard(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new ItemCard(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new ItemCard(304));
                            }
                        }
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                        break;
                    }
                    // No purchase on tile 23; reset the pose and apply the opponent hand-off rule.
                    if (board.tiles[opponent.row][opponent.col] == 23) {
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                    }
                    break;
                }
                // A plain landing square: reset the opponent's pose and apply the opponent
                // hand-off rule.
                opponent.frameCounter = 0;
                opponent.action = 0;
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            // Unknown card ids change nothing, including effectPending, so the menu stays open.
            default:
                break;
        }
    }

    /*
     * Runs the turn-by-turn flow of a two-sided board game on an MIDP Canvas: the player and an AI
     * opponent, each an ItemPanel, take turns moving over board.tiles, and the tile each one
     * lands on can start an event, a fade-out or a handover of the turn. update() is the per-tick
     * entry point and dispatches on a set of shared flags (fading, paused/mode, playerTurn, eventPending,
     * openingPending, menuOpen, effectPending) in a fixed priority order. endTurn() runs each time the turn
     * changes hands: it scrolls the camera to the active piece, then checks the board's end
     * conditions. Both methods block while they animate, calling engine.refreshFrame() and
     * CrimeGameCanvas.sleepFrame() in loops.
     */
    /**
     * Called each time the turn passes: it first brings the camera onto whichever side playerTurn
     * now points to, then checks that side's loss conditions for the current board, and if one
     * holds it plays a 15-frame animation, stops music and opens turnMenu.
     */
    public void endTurn() {
        if (playerTurn) {
            // Cleared before the scroll so that turnMenu does not take updates during the camera
            // move; every path for board ids 0–2 sets it back to true.
            menuOpen = false;
            // scroll the camera until it is centred on the player's piece
            while (offsetX != player.posX - 111
                    || offsetY != player.posY - 144) {
                // Steps 5 pixels at a time while more than 5 away from the target, then snaps to
                // it. Example: posX 300 gives target 189; from 170 the camera goes 175, 180,
                // 185, and 185 falls inside 184..194 and snaps to 189. That window spans 11
                // values, so a 5-pixel step cannot jump over it and the loop always ends.
                if (offsetX < player.posX - 116) {
                    offsetX += 5;
                } else if (offsetX > player.posX - 106) {
                    offsetX -= 5;
                } else {
                    offsetX = player.posX - 111;
                }

                if (offsetY < player.posY - 149) {
                    offsetY += 5;
                } else if (offsetY > player.posY - 139) {
                    offsetY -= 5;
                } else {
                    offsetY = player.posY - 144;
                }

                // One frame per step, so the scroll is drawn while this loop blocks the caller.
                engine.refreshFrame();
            }

            // the game ends when the player runs out of health or the opponent reaches the board's lap count
            switch (board.mapId) {
                // Board 0 ends the player's turn as a defeat at 0 health or when the opponent has
                // 2 points; boards 1 and 2 use 3 and 5 points.
                case 0:
                    if (player.health <= 0) {
                        // Action 5 is held for 15 frames, each followed by sleepFrame and
                        // advanceFrame(15); frameCounter and action are then reset to 0, so the piece
                        // is idle again afterwards.
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.frameCounter = 0;
                        player.action = 0;

                        // All three music players are paused and closed only when sound is on,
                        // followed by one extra frame of delay.
                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        // Message 26 is the player-side ending; menuOpen and playerTurn are set so
                        // that update sends further ticks to turnMenu.
                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 26;
                        return;
                    }

                    // Checked only after health, so at 0 health the health ending wins even if
                    // the opponent's score has also been reached.
                    if (opponent.laps >= 2) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.frameCounter = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 26;
                        return;
                    }

                    // Neither ending applies, so the player gets the turn menu; a board id outside
                    // 0–2 leaves menuOpen false.
                    menuOpen = true;
                    break;

                case 1:
                    if (player.health <= 0) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.frameCounter = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 26;
                        return;
                    }

                    // Board 1's score limit is 3, one more than board 0.
                    if (opponent.laps >= 3) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.frameCounter = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 26;
                        return;
                    }

                    menuOpen = true;
                    break;

                case 2:
                    if (player.health <= 0) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.frameCounter = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 26;
                        return;
                    }

                    // Board 2 has the highest score limit, 5.
                    if (opponent.laps >= 5) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.frameCounter = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 26;
                        return;
                    }

                    menuOpen = true;
                    break;
            }
        } else {
            // scroll the camera until it is centred on the opponent's piece
            while (offsetX != opponent.posX - 111
                    || offsetY != opponent.posY - 144) {
                // The same 5-pixel scroll with snap, centred on the opponent's cursor this time.
                if (offsetX < opponent.posX - 116) {
                    offsetX += 5;
                } else if (offsetX > opponent.posX - 106) {
                    offsetX -= 5;
                } else {
                    offsetX = opponent.posX - 111;
                }

                if (offsetY < opponent.posY - 149) {
                    offsetY += 5;
                } else if (offsetY > opponent.posY - 139) {
                    offsetY -= 5;
                } else {
                    offsetY = opponent.posY - 144;
                }

                engine.refreshFrame();
            }

            // Mirror of the player checks: the opponent's health and the player's laps, with the
            // same limits of 2, 3 and 5 for boards 0, 1 and 2.
            switch (board.mapId) {
                case 0:
                    if (opponent.health <= 0) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.frameCounter = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        // Message 27 marks an opponent-side ending; control goes back to the
                        // player side through turnMenu, just as in the player branch.
                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 27;
                        break;
                    }

                    if (player.laps >= 2) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.frameCounter = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 27;
                    }
                    // With no ending, menuOpen stays false and playerTurn stays false, so the next
                    // update ticks run the AI turn.
                    break;

                case 1:
                    if (opponent.health <= 0) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.frameCounter = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 27;
                        break;
                    }

                    // Board 1's score limit, the same value as in the player branch.
                    if (player.laps >= 3) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.frameCounter = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 27;
                    }
                    break;

                case 2:
                    if (opponent.health <= 0) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.frameCounter = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 27;
                        break;
                    }

                    // Board 2's score limit, the same value as in the player branch.
                    if (player.laps >= 5) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.frameCounter = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                musicPlayers[i].stop();
                                musicPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.loadEndImage();
                        menuOpen = true;
                        playerTurn = true;
                        turnMenu.menuState = 27;
                    }
                    break;
            }
        }
    }

    /**
     * Called once per tick. The order of checks sets priority: a running fade blocks everything,
     * then a paused screen, then the active side's sub-state. Each call does one step, except
     * movement, which runs all of its dice steps and the tile handling at once.
     */
    public void update() {
        if (fading) {
            // From 0, 23 calls take fade to 92, and the 24th call resets it and calls
            // advanceState, so a fade lasts 24 ticks.
            if (fadeTimer > 90) {
                fadeTimer = 0;
                fading = false;
                advanceState();
            } else {
                fadeTimer += 4;
                engine.refreshFrame();
            }
        } else if (paused) {
            // While paused, a pending event (eventPending) still comes first; after that menuOpen
            // chooses between the turn menu and the screen that belongs to the mode.
            switch (mode) {
                case 1:
                    if (menuOpen) {
                        if (eventPending) {
                            runEvent(player);
                        } else {
                            turnMenu.update();
                        }
                    } else {
                        // Mode 1 before the move: the post-office screen takes the input.
                        postOfficeGame.update();
                    }
                    break;

                case 2:
                    if (menuOpen) {
                        if (eventPending) {
                            runEvent(player);
                        } else {
                            turnMenu.update();
                        }
                    } else {
                        // Mode 2 before the move: the casino dice screen takes the input.
                        casinoGame.update();
                    }
                    break;

                case 3:
                    if (menuOpen) {
                        if (eventPending) {
                            runEvent(player);
                        } else {
                            turnMenu.update();
                        }
                    } else {
                        // Mode 3 before the move: the restaurant cart screen takes the input.
                        restaurantGame.update();
                    }
                    break;

                // Mode 4 never checks menuOpen and always goes to the turn menu unless an event is
                // pending.
                case 4:
                    if (eventPending) {
                        runEvent(player);
                    } else {
                        turnMenu.update();
                    }
                    break;
            }
        } else if (playerTurn) {
            // Player sub-states by priority: pending event, then openingPending, then the turn menu after
            // the move, then the move itself, and last any pending item effect.
            if (eventPending) {
                runEvent(player);
            } else if (openingPending) {
                startOpening();
            } else if (menuOpen) {
                turnMenu.update();
            } else if (!effectPending) {
                // All steps run within this one call, so the whole move happens in a single tick.
                for (int i = 0; i < diceRoll; ++i) {
                    stepActor(player);
                }

                // tiles above 16 trigger an event
                if (board.tiles[player.row][player.col] > 16) {
                    // Tiles 17–19 and 24–27 start an event through runEvent with phases 17, 15,
                    // 16, 18, 19, 20 and 21 in that order; the animation is reset each time and
                    // the turn stays with the player.
                    if (board.tiles[player.row][player.col] == 17) {
                        eventPending = true;
                        eventCode = 17;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 18) {
                        eventPending = true;
                        eventCode = 15;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 19) {
                        eventPending = true;
                        eventCode = 16;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 24) {
                        eventPending = true;
                        eventCode = 18;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 25) {
                        eventPending = true;
                        eventCode = 19;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 26) {
                        eventPending = true;
                        eventCode = 20;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 27) {
                        eventPending = true;
                        eventCode = 21;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 20) {
                        // Tiles 20, 22 and 23 always start a fade with nextScene 3, 5 or 6.
                        nextScene = 3;
                        fading = true;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 21) {
                        // Tile 21 starts its fade (nextScene 4) only with 50 gold or more; with 49
                        // or less it behaves like an ordinary tile and the turn passes.
                        if (player.gold >= 50) {
                            nextScene = 4;
                            fading = true;
                            player.frameCounter = 0;
                            player.action = 0;
                        } else {
                            player.frameCounter = 0;
                            player.action = 0;
                            // If the opponent still has turns to sit out, one is used up and the
                            // player keeps the turn through the turn menu.
                            if (opponent.skipTurns == 0) {
                                playerTurn = false;
                                endTurn();
                            } else {
                                opponent.skipTurns--;
                                menuOpen = true;
                            }
                        }
                    } else if (board.tiles[player.row][player.col] == 22) {
                        nextScene = 5;
                        fading = true;
                        player.frameCounter = 0;
                        player.action = 0;
                    } else if (board.tiles[player.row][player.col] == 23) {
                        nextScene = 6;
                        fading = true;
                        player.frameCounter = 0;
                        player.action = 0;
                    }
                } else {
                    player.frameCounter = 0;
                    player.action = 0;
                    // the turn passes unless the opponent still has turns to sit out
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                    } else {
                        opponent.skipTurns--;
                        menuOpen = true;
                    }
                }
            } else {
                // effectPending is set and nothing earlier applies, so the item effect is applied
                // to the player.
                useCard(player);
            }
        } else {
            // Opponent priority: pending event, then pending item effect, then a new decision, so
            // a used item goes through runEvent before useCard.
            if (eventPending) {
                runEvent(opponent);
            } else if (effectPending) {
                useCard(opponent);
            } else {
                // the opponent uses an item in about 30% of its turns, otherwise it rolls the dice
                aiChoice = (random.nextInt() >>> 1) % 100;
                // With an empty inventory the choice is forced to 0, so the dice roll happens and
                // the modulo by itemCount below never divides by zero.
                if (opponent.itemCount <= 0) {
                    aiChoice = 0;
                }

                if (aiChoice >= 70) {
                    // The index ranges from 0 to itemCount - 1; the value returned by useItem
                    // becomes both cardId and eventCode, and both flags are set so that the next
                    // ticks run runEvent and then useCard.
                    cardId = opponent.useItem((random.nextInt() >>> 1) % opponent.itemCount);
                    eventCode = cardId;
                    eventPending = true;
                    effectPending = true;
                } else if (aiChoice < 70) {
                    // A uniform roll from 1 to 6, e.g. a raw value of 3 gives 3 % 6 + 1 = 4 steps.
                    diceRoll = (random.nextInt() >>> 1) % 6 + 1;
                    opponent.action = 1;

                    for (int i = 0; i < diceRoll; ++i) {
                        stepActor(opponent);
                    }

                    // The tile under the opponent is read with the same [row][col] lookup as
                    // for the player, and tiles 17–19 and 24–27 map to the same phases.
                    if (board.tiles[opponent.row][opponent.col] > 16) {
                        if (board.tiles[opponent.row][opponent.col] == 17) {
                            eventPending = true;
                            eventCode = 17;
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                        } else if (board.tiles[opponent.row][opponent.col] == 18) {
                            eventPending = true;
                            eventCode = 15;
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                        } else if (board.tiles[opponent.row][opponent.col] == 19) {
                            eventPending = true;
                            eventCode = 16;
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                        } else if (board.tiles[opponent.row][opponent.col] == 24) {
                            eventPending = true;
                            eventCode = 18;
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                        } else if (board.tiles[opponent.row][opponent.col] == 25) {
                            eventPending = true;
                            eventCode = 19;
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                        } else if (board.tiles[opponent.row][opponent.col] == 26) {
                            eventPending = true;
                            eventCode = 20;
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                        } else if (board.tiles[opponent.row][opponent.col] == 27) {
                            eventPending = true;
                            eventCode = 21;
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                        } else if (board.tiles[opponent.row][opponent.col] == 20) {
                            // half of the time the opponent picks up a random item here
                            if ((random.nextInt() >>> 1) % 100 - 50 > 0) {
                                // Weights out of 130: card 104 30, 303 10, 305 30, 301 10, 302 20,
                                // 304 30; e.g. a roll of 85 falls into 80..99 and adds card 302.
                                int roll = (random.nextInt() >>> 1) % 130;
                                if (roll >= 0 && roll < 30) {
                                    opponent.addItem(new ItemCard(104));
                                } else if (roll >= 30 && roll < 40) {
                                    opponent.addItem(new ItemCard(303));
                                } else if (roll >= 40 && roll < 70) {
                                    opponent.addItem(new ItemCard(305));
                                } else if (roll >= 70 && roll < 80) {
                                    opponent.addItem(new ItemCard(301));
                                } else if (roll >= 80 && roll < 100) {
                                    opponent.addItem(new ItemCard(302));
                                } else if (roll >= 100 && roll < 130) {
                                    opponent.addItem(new ItemCard(304));
                                }
                            }

                            // Whether or not an item was added, the opponent's animation is reset
                            // and the turn is handed over.
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                            // The player gets the turn back, with the camera scroll and end
                            // checks, only if it has no turns to sit out.
                            if (player.skipTurns == 0) {
                                playerTurn = true;
                                endTurn();
                            } else {
                                // Skipping one of the player's turns leaves playerTurn false, so
                                // the next update runs another opponent turn.
                                player.skipTurns--;
                            }
                        } else if (board.tiles[opponent.row][opponent.col] == 21) {
                            // Tile 21 gives the same chance and the same item weights as tile 20,
                            // and it has no gold condition for the opponent.
                            if ((random.nextInt() >>> 1) % 100 - 50 > 0) {
                                int roll = (random.nextInt() >>> 1) % 130;
                                if (roll >= 0 && roll < 30) {
                                    opponent.addItem(new ItemCard(104));
                                } else if (roll >= 30 && roll < 40) {
                                    opponent.addItem(new ItemCard(303));
                                } else if (roll >= 40 && roll < 70) {
                                    opponent.addItem(new ItemCard(305));
                                } else if (roll >= 70 && roll < 80) {
                                    opponent.addItem(new ItemCard(301));
                                } else if (roll >= 80 && roll < 100) {
                                    opponent.addItem(new ItemCard(302));
                                } else if (roll >= 100 && roll < 130) {
                                    opponent.addItem(new ItemCard(304));
                                }
                            }

                            opponent.frameCounter = 0;
                            opponent.action = 0;
                            if (player.skipTurns == 0) {
                                playerTurn = true;
                                endTurn();
                            } else {
                                player.skipTurns--;
                            }
                        } else if (board.tiles[opponent.row][opponent.col] == 22) {
                            // Tile 22 repeats the item chance of tiles 20 and 21.
                            if ((random.nextInt() >>> 1) % 100 - 50 > 0) {
                                int roll = (random.nextInt() >>> 1) % 130;
                                if (roll >= 0 && roll < 30) {
                                    opponent.addItem(new ItemCard(104));
                                } else if (roll >= 30 && roll < 40) {
                                    opponent.addItem(new ItemCard(303));
                                } else if (roll >= 40 && roll < 70) {
                                    opponent.addItem(new ItemCard(305));
                                } else if (roll >= 70 && roll < 80) {
                                    opponent.addItem(new ItemCard(301));
                                } else if (roll >= 80 && roll < 100) {
                                    opponent.addItem(new ItemCard(302));
                                } else if (roll >= 100 && roll < 130) {
                                    opponent.addItem(new ItemCard(304));
                                }
                            }

                            opponent.frameCounter = 0;
                            opponent.action = 0;
                            if (player.skipTurns == 0) {
                                playerTurn = true;
                                endTurn();
                            } else {
                                player.skipTurns--;
                            }
                        } else if (board.tiles[opponent.row][opponent.col] == 23) {
                            // Tile 23 gives the opponent no item; it only hands over the turn.
                            opponent.frameCounter = 0;
                            opponent.action = 0;
                            if (player.skipTurns == 0) {
                                playerTurn = true;
                                endTurn();
                            } else {
                                player.skipTurns--;
                            }
                        }
                    } else {
                        // An ordinary tile, 16 or below: the turn is handed over, or one of the
                        // player's skipped turns is used up.
                        opponent.frameCounter = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                        } else {
                            player.skipTurns--;
                        }
                    }
                }
            }
        }

    }


    public void saveGame() {
        try {
            RecordStore rs = RecordStore.openRecordStore("save",true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeByte(this.clearedStages);
            dos.writeByte(this.board.mapId);
            dos.writeInt(this.offsetX);
            dos.writeInt(this.offsetY);
            dos.writeByte(this.player.typeCode);
            dos.writeByte(this.player.row);
            dos.writeByte(this.player.col);
            dos.writeByte(this.player.heading);
            dos.writeByte(this.player.laps);
            dos.writeInt(this.player.posX);
            dos.writeInt(this.player.posY);
            dos.writeInt(this.player.health);
            dos.writeInt(this.player.gold);
            dos.writeInt(this.player.routeIndex);
            dos.writeInt(this.player.itemCount);
            for (int i = 0; i < this.player.itemCount; ++i) {
                dos.writeInt(this.player.items[i].type);
                dos.writeInt(this.player.items[i].uses);
            }
            dos.writeByte(this.opponent.typeCode);
            dos.writeByte(this.opponent.row);
            dos.writeByte(this.opponent.col);
            dos.writeByte(this.opponent.heading);
            dos.writeByte(this.opponent.laps);
            dos.writeInt(this.opponent.posX);
            dos.writeInt(this.opponent.posY);
            dos.writeInt(this.opponent.health);
            dos.writeInt(this.opponent.gold);
            dos.writeInt(this.opponent.routeIndex);
            dos.writeInt(this.opponent.itemCount);
            for (int i = 0; i < this.opponent.itemCount; ++i) {
                dos.writeInt(this.opponent.items[i].type);
                dos.writeInt(this.opponent.items[i].uses);
            }
            byte[] record = baos.toByteArray();
             if( rs.getNumRecords()==0 ) {
                rs.addRecord(record, 0, record.length);
            }else{
                rs.setRecord(1, record,0, record.length);
            }
            dos.close();
            baos.close();
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("save store error");
        }
    }

    public void loadProgress() {
        try
        {
            RecordStore rs =RecordStore.openRecordStore("save", false);
            if (rs.getNumRecords() == 0) {
                rs.closeRecordStore();
                return;
            }
            byte[] record = rs.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            this.clearedStages = dis.readByte();
            dis.close();
            bais.close();
            rs.closeRecordStore();
        }
        catch (Exception e) {
            this.clearedStages = 0;
        }
    }

    public int loadGame(){
        try {
            RecordStore rs = RecordStore.openRecordStore("save", false);
            if (rs.getNumRecords() == 0) {
                rs.closeRecordStore();
                return 0;
            }
            byte[] record = rs.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            this.clearedStages = dis.readByte();
            this.board.mapId =  dis.readByte();
            this.board.loadMap(this.board.mapId);
            this.offsetX = dis.readInt();
            this.offsetY = dis.readInt();
            if(this.player != null && this.opponent != null){
                this.player.clearItems();
                this.opponent.clearItems();
            }
            byte typeCode = dis.readByte();
            this.player = this.createCharacter(typeCode - 100);
            this.player.typeCode =   typeCode;
            this.player.row = dis.readByte();
            this.player.col = dis.readByte();
            this.player.heading = dis.readByte();
            this.player.laps = dis.readByte();
            this.player.posX = dis.readInt();
            this.player.posY = dis.readInt();
            this.player.health = dis.readInt();
            this.player.gold = dis.readInt();
            this.player.routeIndex = dis.readInt();
            this.player.itemCount = dis.readInt();
            for(int i = 0;i < this.player.itemCount ;++i) {
                 int itemType = dis.readInt();
                 this.player.items[i] = new ItemCard(itemType);
                 this.player.items[i].uses = dis.readInt();
            }


            typeCode = dis.readByte();
            this.opponent = this.createCharacter(typeCode - 100);
            this.opponent.typeCode =   typeCode;
            this.opponent.row = dis.readByte();
            this.opponent.col = dis.readByte();
            this.opponent.heading = dis.readByte();
            this.opponent.laps = dis.readByte();
            this.opponent.posX = dis.readInt();
            this.opponent.posY = dis.readInt();
            this.opponent.health = dis.readInt();
            this.opponent.gold = dis.readInt();
            this.opponent.routeIndex = dis.readInt();
            this.opponent.itemCount = dis.readInt();
            for(int i = 0;i < this.opponent.itemCount ;++i) {
                int itemType = dis.readInt();
                this.opponent.items[i] = new ItemCard(itemType);
                this.opponent.items[i].uses = dis.readInt();
            }


            if (CrimeGameCanvas.soundOn) {
                switch (this.board.mapId) {
                    case 0:{
                        this.musicPlayers[0].load();
                        this.musicPlayers[0].play();
                        break;
                    }
                    case 1:{
                        this.musicPlayers[1].load();
                        this.musicPlayers[1].play();
                        break;
                    }
                    case 2:{
                        this.musicPlayers[2].load();
                        this.musicPlayers[2].play();
                        break;
                    }
                }
                CrimeGameCanvas.sleepFrame();
            }

            this.nextScene = -2;
            this.fading = true;
            this.menuOpen = true;


            this.openingPending = false;
            this.playerTurn = true;
            this.turnMenu.menuState = 0;
            System.gc();
            CrimeGameCanvas.sleepFrame();
            CrimeGameCanvas.sleepFrame();

            dis.close();
            bais.close();
            rs.closeRecordStore();
            return 1;
        }
        catch (Exception e) {
            return 0;
        }
    }


    public void startNewGame() {
        this.player.reset();
        this.opponent.reset();
        this.offsetX = 604;
        this.offsetY = 88;
        this.board.loadMap((byte)0);
        for (int i = 0; i < 3; ++i) {
            this.player.addItem(new ItemCard(101 + i));
        }
        this.player.addItem(new ItemCard(203));
        this.player.heading = 1;
        this.player.col = 17;
        this.player.row = 22;
        if (this.player.typeCode == 103) {
            this.player.setPosition(712, 228);
        } else {
            this.player.setPosition(715, 232);
        }
        if (this.player.typeCode == 100 || this.player.typeCode == 101) {
            int role = (random.nextInt() >>> 1) % 2 + 2;
            this.opponent = this.createCharacter(role);
            if (role == 3) {
                this.opponent.heading = 1;
                this.opponent.setPosition(712, 228);
            } else {
                this.opponent.heading = 1;
                this.opponent.setPosition(715, 232);
            }
        } else {
            this.opponent = this.createCharacter((random.nextInt() >>> 1) % 2);
            this.opponent.heading = 1;
            this.opponent.setPosition(715, 232);
        }
        this.opponent.col = 17;
        this.opponent.row = 22;
        for (int i = 0; i < 3; ++i) {
            this.opponent.addItem(new ItemCard(101 + i));
        }
        this.opponent.addItem(new ItemCard(203));


       if (CrimeGameCanvas.soundOn) {
            switch (this.board.mapId) {
                case 0:{
                    this.musicPlayers[0].load();
                    this.musicPlayers[0].play();
                    break;
                }
                case 1:{
                    this.musicPlayers[1].load();
                    this.musicPlayers[1].play();
                    break;
                }
                case 2:{
                    this.musicPlayers[2].load();
                    this.musicPlayers[2].play();
                    break;
                }
            }
            CrimeGameCanvas.sleepFrame();
        }

        this.nextScene = -2;
        this.fading = true;
        this.openingPending = true;
        this.playerTurn = true;
        this.turnMenu.menuState = 0;
        System.gc();
        CrimeGameCanvas.sleepFrame();
        CrimeGameCanvas.sleepFrame();
    }

    public void dispose() {

        attackImage = null;
        this.background = null;
        handCursor =  null;
        this.frameImage =null;
        this.digitSheet =null;
        this.banner =null;
        this.random = null;
        this.lines = null;
        textBuffer = null;
        charBuffer = null;

        this.postOfficeGame = null;
        this.restaurantGame = null;
        this.casinoGame = null;
        for (int i = 0; i < 3; ++i) {
            this.musicPlayers[i].stop();
            this.musicPlayers[i].close();
            this.musicPlayers[i] = null;
        }
        this.musicPlayers = null;
        this.board.clearMapData();
        this.turnMenu.release();

        this.player.release();
        this.opponent.release();
        this.player =null;
        this.opponent = null;
        this.board = null;
        this.turnMenu = null;
        this.engine = null;
    }

    // RC4 key schedule
    private void initCipher(final byte[] array) {
        for (int i = 0; i < 256; ++i) {
            this.keyStates[i] = (byte)i;
        }
        int n = 0;
        for (int j = 0; j < 256; ++j) {
            n = (n + this.keyStates[j] + array[j % array.length] & 0xFF);
            final byte b = this.keyStates[j];
            this.keyStates[j] = this.keyStates[n];
            this.keyStates[n] = b;
        }
        this.anchorX = 0;
        this.anchorY = 0;
    }

    private static final int hashString(String temp) {
        byte[]  b  = temp.getBytes();
        int result = 147;
        int i = 0;
        try {
            i = b.length;
            while (i > 0) {
                result = result * 147 ^ b[--i];
            }
        }
        catch (Exception e) {}
        finally {
            return result;
        }
    }

    public static long currentTime() {
        if (instanceCount >= 1) {
            return System.currentTimeMillis();
        }
        return 0L;
    }

    public static InputStream openResource(final Class clazz, String name) {
        if (instanceCount >= 1) {
            if (clazz != null) {
                return clazz.getResourceAsStream(name);
            }
            if (!name.startsWith("/")) {
                name = "/" + name;
            }
            return "".getClass().getResourceAsStream(name);
        }
        return null;
    }

    private String decodeString(final String temp) {
        int n = 0;
        final char[] array = new char[temp.length()];
        temp.getChars(0, temp.length(), array, 0);
        char char1 = '\0';
        while (n < array.length) {
            array[n] = (char)((array[n] - '\u0001') ^ char1++);
            ++n;
        }
        return new String(array);
    }

    private void rc4Transform(final byte[] array, final int n, final byte[] array2, final int n2, final int n3) {
        int anchorX = this.anchorX;
        int anchorY = this.anchorY;
        for (int i = 0; i < n3; ++i) {
            anchorX = (anchorX + 1 & 0xFF);
            anchorY = (anchorY + this.keyStates[anchorX] & 0xFF);
            final byte b = this.keyStates[anchorX];
            this.keyStates[anchorX] = this.keyStates[anchorY];
            this.keyStates[anchorY] = b;
            array2[n2 + i] = (byte)(array[n + i] ^ this.keyStates[this.keyStates[anchorX] + this.keyStates[anchorY] & 0xFF]);
        }
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    // SHA-1 initial state
    private final void initDigest() {
        this.cameraX = 1732584193;
        this.cameraY = -271733879;
        this.digestD = -1732584194;
        this.digestE = 271733878;
        this.hitCount = 0;
        this.byteCount = 0L;
        this.bufferLength = 0;
        this.hitCount = -1009589776;
        this.block = new byte[64];
        this.indexTable = new int[80];
    }

    private static void writeInt(final byte[] array, final int n, final int n2) {
        array[n] = (byte)(n2 >>> 24);
        array[n + 1] = (byte)(n2 >>> 16);
        array[n + 2] = (byte)(n2 >>> 8);
        array[n + 3] = (byte)n2;
    }

    // SHA-1 compression of one 64-byte block
    private void processBlock(final byte[] array, int n) {
        final int[] array2 = this.indexTable;
        for (int i = 0; i < 16; ++i, n += 4) {
            array2[i] = (array[n] << 24 | (array[n + 1] & 0xFF) << 16 | (array[n + 2] & 0xFF) << 8 | (array[n + 3] & 0xFF));
        }
        for (int j = 16; j < 80; ++j) {
            final int n2 = array2[j - 3] ^ array2[j - 8] ^ array2[j - 14] ^ array2[j - 16];
            array2[j] = (n2 << 1 | n2 >>> 31);
        }
        int n3 = this.cameraX;
        int n4 = this.cameraY;
        int n5 = this.digestD;
        int n6 = this.digestE;
        int n7 = this.hitCount;
        int k;
        for (k = 0; k < 20; ++k) {
            final int n8 = (n3 << 5 | n3 >>> 27) + (n4 & n5 | (~n4 & n6)) + n7 + array2[k] + 1518500249;
            n7 = n6;
            n6 = n5;
            n5 = (n4 << 30 | n4 >>> 2);
            n4 = n3;
            n3 = n8;
        }
        while (k < 40) {
            final int n9 = (n3 << 5 | n3 >>> 27) + (n4 ^ n5 ^ n6) + n7 + array2[k] + 1859775393;
            n7 = n6;
            n6 = n5;
            n5 = (n4 << 30 | n4 >>> 2);
            n4 = n3;
            n3 = n9;
            ++k;
        }
        while (k < 60) {
            final int n10 = (n3 << 5 | n3 >>> 27) + (n4 & n5 | (n4 & n6) | (n5 & n6)) + n7 + array2[k] - 1894007588;
            n7 = n6;
            n6 = n5;
            n5 = (n4 << 30 | n4 >>> 2);
            n4 = n3;
            n3 = n10;
            ++k;
        }
        while (k < 80) {
            final int n11 = (n3 << 5 | n3 >>> 27) + (n4 ^ n5 ^ n6) + n7 + array2[k] - 899497514;
            n7 = n6;
            n6 = n5;
            n5 = (n4 << 30 | n4 >>> 2);
            n4 = n3;
            n3 = n11;
            ++k;
        }
        this.cameraX += n3;
        this.cameraY += n4;
        this.digestD += n5;
        this.digestE += n6;
        this.hitCount += n7;
        this.byteCount += 512L;
    }

    private final void finishDigest(final byte[] array, final int n) {
        final byte[] block = this.block;
        if (block != null) {
            int bufferLength = this.bufferLength;
            long n2 = this.byteCount + (bufferLength << 3);
            int n3 = bufferLength + 1;
            block[bufferLength] = -128;
            if (n3 > 56) {
                while (n3 < 64) {
                    block[n3++] = 0;
                }
                this.processBlock(block, 0);
                n3 = 0;
            }
            while (n3 < 56) {
                block[n3++] = 0;
            }
            writeInt(block, 56, (int)(n2 >> 32));
            writeInt(block, 60, (int)n2);
            this.processBlock(block, 0);
            this.block = null;
            this.indexTable = null;
        }
        writeInt(array, n, this.cameraX);
        writeInt(array, n + 4, this.cameraY);
        writeInt(array, n + 8, this.digestD);
        writeInt(array, n + 12, this.digestE);
        writeInt(array, n + 16, this.hitCount);
    }

    private final byte[] digest() {
        final byte[] array = new byte[20];
        this.finishDigest(array, 0);
        return array;
    }

    private final void update(final byte[] array, int n, int n2) {
        if (this.bufferLength > 0) {
            final int free = 64 - this.bufferLength;
            if (n2 >= free) {
                System.arraycopy(array, n, this.block, this.bufferLength, free);
                this.processBlock(this.block, 0);
                this.bufferLength = 0;
                n += free;
                n2 -= free;
            }
        }
        while (n2 >= 64) {
            this.processBlock(array, n);
            n += 64;
            n2 -= 64;
        }
        System.arraycopy(array, n, this.block, this.bufferLength, n2);
        this.bufferLength += n2;
    }

    public static Displayable getCurrentScreen() {
        return (Display.getDisplay(midlet).getCurrent() == null) ? null : ((instanceCount < 1) ? null : Display.getDisplay(midlet).getCurrent());
    }

    private void advanceUnlock() {
        ++instanceCount;
    }

    private static int readInt(final byte[] array, final int n) {
        return (array[n] & 0xFF) << 24 | (array[n + 1] & 0xFF) << 16 | (array[n + 2] & 0xFF) << 8 | (array[n + 3] & 0xFF);
    }

    // Checks the header byte, decrypts with an RC4 key derived by SHA-1 and verifies the trailing SHA-1
    private byte[] decryptResource(final byte[] array, final byte[] array2) {
        final int length = array2.length;
        if (length < 36 || array2[0] != this.fadeLevel) {
            throw new IllegalArgumentException();
        }
        this.initDigest();
        this.update(array2, 1, 7);
        this.update(array, 0, array.length);
        this.initCipher(this.digest());
        final byte[] array3 = new byte[length - 8];
        this.rc4Transform(array2, 8, array3, 0, length - 8);
        this.initDigest();
        this.update(array2, 0, 8);
        this.update(array3, 0, length - 28);
        final byte[] digest = this.digest();
        for (int i = 0; i < 20; ++i) {
            if (digest[i] != array3[length - 28 + i]) {
                throw new IllegalArgumentException();
            }
        }
        final int int1 = readInt(array3, 0);
        final int int2 = readInt(array3, 4);
        final byte[] array4 = new byte[int1];
        if (int2 == -1) {
            System.arraycopy(array3, 8, array4, 0, length - 36);
            return array4;
        }
        throw new IllegalArgumentException();
    }

    private byte[] loadResourceData() {
        try {
            final byte[] array = new byte[16];
            System.arraycopy(this.decodeString("bh11=33@").getBytes(), 0, array, 0, 8);
            System.arraycopy(this.decodeString("4ag1f7?@").getBytes(), 0, array, 8, 8);
            return this.decryptResource(array, data);
        }
        catch (Exception ex) {
            return null;
        }
    }

    // The decrypted data holds the lookup values followed by the splash image
    private void loadAssets() {
        try {
            data = this.loadResourceData();
            int n = 0;
            for (int i = 0; i < GameCanvas.lookupStrings.length; ++i) {
                GameCanvas.lookupStrings[i] = "" + ((data[n] & 0xFF) << 24 | (data[n + 1] & 0xFF) << 16 | (data[n + 2] & 0xFF) << 8 | (data[n + 3] & 0xFF));
                n += 4;
            }
            this.screenImage = Image.createImage(data, 80, data.length - 80);
            data = null;
            if (this.screenImage == null) {
                GameCanvas.midlet.notifyDestroyed();
            }
        }
        catch (Exception ex) {
            data = null;
            GameCanvas.midlet.notifyDestroyed();
        }
    }

    private static final void DrawEffect(final Graphics graphics, final String s, final int n, final int n2) {
        graphics.setColor(0);
        graphics.drawString(s, n, n2 - 1, 20);
        graphics.drawString(s, n - 1, n2, 20);
        graphics.drawString(s, n + 1, n2, 20);
        graphics.drawString(s, n, n2 + 1, 20);
        graphics.setColor(16777215);
        graphics.drawString(s, n, n2, 20);
    }

    public void startGame() throws Exception {
        ((GameMedlet)GameCanvas.midlet).startGame();
        ((GameMedlet)GameCanvas.midlet).resumeGame();
    }

    private void tickFrame() {
    }

    public GameCanvas(final MIDlet midlet, final int n, final int n2) {
        this.frameDelay = 64;
        this.duration = 2048L;
        elapsed = 0L;
        GameCanvas.midlet = midlet;
        this.loadAssets();
        this.setFullScreenMode(true);
        Display.getDisplay(GameCanvas.midlet).setCurrent(this);
    }

    // Shows the splash for a fixed time, then starts the game
    public void run() {
        while (GameCanvas.elapsed < this.duration) {
            if (this.isShown()) {
                final long currentTimeMillis = System.currentTimeMillis();
                this.tickFrame();
                this.repaint();
                this.serviceRepaints();
                final int n = (int)(System.currentTimeMillis() - currentTimeMillis);
                if (n < this.frameDelay) {
                    try {
                        Thread.sleep(this.frameDelay - n);
                    }
                    catch (Exception ex) {}
                    GameCanvas.elapsed += this.frameDelay;
                }
                else {
                    GameCanvas.elapsed += this.frameDelay;
                }
            }
        }
        this.advanceUnlock();
        try {
            this.startGame();
        }
        catch (Exception ex2) {}
    }

    public void startThread() {
        new Thread(this).start();
    }

    public void paint(final Graphics graphics) {
        if (GameCanvas.instanceCount < 1) {
            if (decodedCount < 20) {
                GameCanvas.lookupStrings[decodedCount] =this.decodeString(GameCanvas.lookupStrings[decodedCount]);
                decodedCount++;
            }
            graphics.setColor(0);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            graphics.setColor(16777215);
            if (this.screenImage != null) {
                graphics.drawImage(this.screenImage, this.getWidth() / 2, this.getHeight() / 2, 3);
            }
            return;
        }
    }

    public static boolean verifyHash6() {
        return expectedHash6 != hashString(GameCanvas.lookupStrings[6]) - elapsed;
    }

    public static boolean verifyHash16() {
        return expectedHash16 != hashString(GameCanvas.lookupStrings[16]) - elapsed;
    }

    public static boolean verifyHash2() {
        return expectedHash2 != hashString(GameCanvas.lookupStrings[2]) - elapsed;
    }
}
