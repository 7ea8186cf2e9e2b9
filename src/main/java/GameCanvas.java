/*
 * Declares a MIDP Canvas subclass that is also a Runnable, and keeps in its fields everything a
 * game screen and its loop share: the game objects (player, level, HUD, menu and battle screens,
 * dialog, sound), images, camera and timing numbers, input buffers and a set of boolean flags.
 * Canvas supplies the display and key callbacks, and Runnable lets a Thread drive the same object,
 * so the instance fields form one state that both paths read and write. Static fields are shared
 * by every instance and are prepared once by the static initializer. That initializer allocates a
 * 20-slot string table and fills a 1083-byte table one entry at a time before any instance exists.
 * The static hash fields that have initializers are assigned before that block runs, because
 * static initializers execute in textual order.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Extending Canvas makes an instance something a Display can show. Implementing Runnable lets the
 * same instance be handed to new Thread(...), so run() executes on a thread other than the one
 * delivering key and paint callbacks.
 */
public class GameCanvas extends Canvas implements Runnable {
    /**
     * Public and mutable, so any class can swap the GameState. It starts null, and any dereference
     * before assignment throws NullPointerException.
     */
    public GameState state;
    /**
     * java.util.Random is a seeded pseudo-random generator: two instances built with the same seed
     * return the same sequence. nextInt(n) yields values from 0 to n - 1, so nextInt(6) + 1 gives
     * 1..6.
     */
    public Random random;
    /**
     * The game objects from here through sound are plain public references that start null. Each
     * must be assigned before its first use, and any class may replace one at any time.
     */
    public Player player;
    public Level level;
    public Hud hud;
    /**
     * menuScreen and battleScreen share the Screen type, so a single Screen variable can hold
     * either and the same calls apply to both.
     */
    public Screen menuScreen;
    public Screen battleScreen;
    public Dialog dialog;
    public Sound sound;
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
     * attackImage and tileImage are static, so one copy of each is held for the whole class while
     * it stays loaded, independent of any single instance.
     */
    public static Image attackImage;
    public static Image tileImage;
    /**
     * The images from here to logoImage are per instance and start null. Drawing one before it is
     * loaded would pass null to the graphics call.
     */
    public Image backImage;
    public Image frameImage;
    public Image panelImage;
    public Image logoImage;
    /**
     * A byte holds -128..127, and incrementing 127 wraps to -128. Values stored in phase must
     * therefore stay inside that range.
     */
    public byte phase;
    /**
     * Same byte range as phase. Assigning an int such as 200 would need an explicit cast and would
     * store -56.
     */
    public byte mode;
    /**
     * Camera, offset and anchor coordinates are ints starting at 0. Their declarations impose no
     * bounds, so any clamping to a map edge has to happen where they are written.
     */
    public int cameraX;
    public int cameraY;
    public int offsetX;
    public int offsetY;
    /**
     * A byte like phase and mode, so any value kept here lies in -128..127.
     */
    public byte direction;
    public int anchorX;
    public int anchorY;
    /**
     * frameDelay, fadeTimer, the banner coordinates and hitCount are ints that start at 0 for
     * every new instance. Nothing here resets them between uses.
     */
    public int frameDelay;
    public int fadeTimer;
    public int bannerX;
    public int bannerY;
    public int hitCount;
    /**
     * Stored as a byte, so a menu index above 127 would wrap negative. For example, 128 stored
     * here reads back as -128.
     */
    public byte selection;
    /**
     * Unlike keyBuffer, this array is not allocated at declaration. It stays null until some code
     * creates it, and its length is whatever that code chooses.
     */
    public byte[] keyStates;
    /**
     * The boolean flags from here to canAdvance all start false. None is volatile, so when the run
     * thread and the event callbacks exchange a flag, a synchronized block is needed for the other
     * thread to be sure to see the change.
     */
    public boolean loaded;
    public boolean battleActive;
    public boolean keyLocked;
    public boolean locked;
    public boolean fading;
    public boolean showHud;
    public boolean paused;
    public boolean battleStarted;
    public boolean canAdvance;
    /**
     * A null array reference. Once allocated, each element is also null until a String is stored
     * in it.
     */
    public String[] lines;
    /**
     * The Sprite array and every element start null, so loops over it must check elements before
     * calling them.
     */
    public Sprite[] sprites;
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
    private int frameCount;
    /**
     * duration and byteCount are longs, so large accumulated totals do not wrap the way an int
     * would past 2147483647.
     */
    private long duration;
    /**
     * A long can hold millisecond timestamps. An int millisecond count overflows after 2^31 - 1
     * ms, about 24.8 days. Being static, a single start time is shared by all instances.
     */
    private static long startTime;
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
    private final byte[] keyBuffer = new byte[256];
    /**
     * The private ints from here to endReason start at 0 for each instance and are reachable only
     * from inside this class.
     */
    private int phase2;
    private int eventCode;
    private int selectedRole;
    private int actionCount;
    private int bufferLength;
    private int diceRoll;
    private int endReason;
    private long byteCount;
    /**
     * An int counter, so it wraps to -2147483648 after 2147483647 increments. Comparisons against
     * it must allow for that if it grows without reset.
     */
    private int tick;
    /**
     * buffer and palette are null until allocated. palette uses an int per entry, so each element
     * can carry a full 32-bit value.
     */
    private byte[] buffer;
    private int[] palette;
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
        // charBuffer, attackImage or tileImage must create or load them first.
        textBuffer = null;
        charBuffer = null;
        attackImage = null;
        tileImage = null;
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
}
