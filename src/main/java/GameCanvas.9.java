import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable {

    public CrimeGameCanvas engine;
    public Random random;

    public PlayScene menuScreen;
    public PushCarScreen battleScreen;
    public DiceScreen helpScreen;
    public ItemPanel player;
    public ItemPanel opponent;
    public MapRenderer board;
    public MenuScreen dice;

    public static StringBuffer textBuffer;
    public static char[] charBuffer;
    public static Image attackImage;
    public static Image tileImage;
    public Image frameImage;
    public Image digitSheet;
    public Image background;
    public Image banner;
    public byte lastRole;
    public int bannerY;
    public int offsetX;
    public int offsetY;
    public int endReason;
    public boolean fading;
    public boolean showHud;
    public boolean loaded;
    public boolean locked;
    public String[] lines;
    public MidiMusic[] heroes;



    private static String[] lookupStrings;
    private static byte[] data;
    private int decodedCount = 0;
    private int frameDelay;
    private long duration;
    private static long elapsed;
    private static MIDlet midlet;

    private Image screenImage;
    private byte fadeLevel = 2;
    private final byte[] keyStates = new byte[256];
    private int hitCount;
    private int anchorX;
    private int anchorY;
    private int cameraX;
    private int cameraY;
    private int digestD;
    private int digestE;
    private long byteCount;
    private int bufferLength;
    private byte[] block;
    private int[] indexTable;
    private static int instanceCount;

    private static int expectedHash2 = 911820069;
    private static int expectedHash6 = -1938690742;
    private static int expectedHash16 = 19551;


    public void saveGame() {
        try {
            RecordStore rs = RecordStore.openRecordStore("save",true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeByte(this.lastRole);
            dos.writeByte(this.board.mapId);
            dos.writeInt(this.offsetX);
            dos.writeInt(this.offsetY);
            dos.writeByte(this.player.typeCode);
            dos.writeByte(this.player.facing);
            dos.writeByte(this.player.speedLevel);
            dos.writeByte(this.player.subState);
            dos.writeByte(this.player.lives);
            dos.writeInt(this.player.posX);
            dos.writeInt(this.player.posY);
            dos.writeInt(this.player.health);
            dos.writeInt(this.player.gold);
            dos.writeInt(this.player.timer);
            dos.writeInt(this.player.itemCount);
            for (int i = 0; i < this.player.itemCount; ++i) {
                dos.writeInt(this.player.items[i].type);
                dos.writeInt(this.player.items[i].uses);
            }
            dos.writeByte(this.opponent.typeCode);
            dos.writeByte(this.opponent.facing);
            dos.writeByte(this.opponent.speedLevel);
            dos.writeByte(this.opponent.subState);
            dos.writeByte(this.opponent.lives);
            dos.writeInt(this.opponent.posX);
            dos.writeInt(this.opponent.posY);
            dos.writeInt(this.opponent.health);
            dos.writeInt(this.opponent.gold);
            dos.writeInt(this.opponent.timer);
            dos.writeInt(this.opponent.itemCount);
            for (int i = 0; i < this.opponent.itemCount; ++i) {
                dos.writeInt(this.opponent.items[i].type);
                dos.writeInt(this.opponent.items[i].uses);
            }
            byte[] temp = baos.toByteArray();
             if( rs.getNumRecords()==0 ) {
                rs.addRecord(temp, 0, temp.length);
            }else{
                rs.setRecord(1, temp,0, temp.length);
            }
            dos.close();
            baos.close();
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("save store error");
        }
    }

    public void loadSettings() {
        try
        {
            RecordStore rs =RecordStore.openRecordStore("save", false);
            if (rs.getNumRecords() == 0) {
                rs.closeRecordStore();
                return;
            }
            byte[] data = rs.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            this.lastRole = dis.readByte();
            dis.close();
            bais.close();
            rs.closeRecordStore();
        }
        catch (Exception e) {
            this.lastRole = 0;
        }
    }

    public int loadGame(){
        try {
            RecordStore rs = RecordStore.openRecordStore("save", false);
            if (rs.getNumRecords() == 0) {
                rs.closeRecordStore();
                return 0;
            }
            byte[] data = rs.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            this.lastRole = dis.readByte();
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
            this.player.facing = dis.readByte();
            this.player.speedLevel = dis.readByte();
            this.player.subState = dis.readByte();
            this.player.lives = dis.readByte();
            this.player.posX = dis.readInt();
            this.player.posY = dis.readInt();
            this.player.health = dis.readInt();
            this.player.gold = dis.readInt();
            this.player.timer = dis.readInt();
            this.player.itemCount = dis.readInt();
            for(int i = 0;i < this.player.itemCount ;++i) {
                 int typeT = dis.readInt();
                 this.player.items[i] = new ItemCard(typeT);
                 this.player.items[i].uses = dis.readInt();
            }


            typeCode = dis.readByte();
            this.opponent = this.createCharacter(typeCode - 100);
            this.opponent.typeCode =   typeCode;
            this.opponent.facing = dis.readByte();
            this.opponent.speedLevel = dis.readByte();
            this.opponent.subState = dis.readByte();
            this.opponent.lives = dis.readByte();
            this.opponent.posX = dis.readInt();
            this.opponent.posY = dis.readInt();
            this.opponent.health = dis.readInt();
            this.opponent.gold = dis.readInt();
            this.opponent.timer = dis.readInt();
            this.opponent.itemCount = dis.readInt();
            for(int i = 0;i < this.opponent.itemCount ;++i) {
                int typeT = dis.readInt();
                this.opponent.items[i] = new ItemCard(typeT);
                this.opponent.items[i].uses = dis.readInt();
            }


            if (CrimeGameCanvas.soundOn) {
                switch (this.board.mapId) {
                    case 0:{
                        this.heroes[0].load();
                        this.heroes[0].play();
                        break;
                    }
                    case 1:{
                        this.heroes[1].load();
                        this.heroes[1].play();
                        break;
                    }
                    case 2:{
                        this.heroes[2].load();
                        this.heroes[2].play();
                        break;
                    }
                }
                CrimeGameCanvas.sleepFrame();
            }

            this.endReason = -2;
            this.fading = true;
            this.loaded = true;


            this.locked = false;
            this.showHud = true;
            this.dice.menuState = 0;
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
        this.player.subState = 1;
        this.player.speedLevel = 17;
        this.player.facing = 22;
        if (this.player.typeCode == 103) {
            this.player.setPosition(712, 228);
        } else {
            this.player.setPosition(715, 232);
        }
        if (this.player.typeCode == 100 || this.player.typeCode == 101) {
            int ty = (random.nextInt() >>> 1) % 2 + 2;
            this.opponent = this.createCharacter(ty);
            if (ty == 3) {
                this.opponent.subState = 1;
                this.opponent.setPosition(712, 228);
            } else {
                this.opponent.subState = 1;
                this.opponent.setPosition(715, 232);
            }
        } else {
            this.opponent = this.createCharacter((random.nextInt() >>> 1) % 2);
            this.opponent.subState = 1;
            this.opponent.setPosition(715, 232);
        }
        this.opponent.speedLevel = 17;
        this.opponent.facing = 22;
        for (int i = 0; i < 3; ++i) {
            this.opponent.addItem(new ItemCard(101 + i));
        }
        this.opponent.addItem(new ItemCard(203));


       if (CrimeGameCanvas.soundOn) {
            switch (this.board.mapId) {
                case 0:{
                    this.heroes[0].load();
                    this.heroes[0].play();
                    break;
                }
                case 1:{
                    this.heroes[1].load();
                    this.heroes[1].play();
                    break;
                }
                case 2:{
                    this.heroes[2].load();
                    this.heroes[2].play();
                    break;
                }
            }
            CrimeGameCanvas.sleepFrame();
        }

        this.endReason = -2;
        this.fading = true;
        this.locked = true;
        this.showHud = true;
        this.dice.menuState = 0;
        System.gc();
        CrimeGameCanvas.sleepFrame();
        CrimeGameCanvas.sleepFrame();
    }

    public void dispose() {

        attackImage = null;
        this.background = null;
        tileImage =  null;
        this.frameImage =null;
        this.digitSheet =null;
        this.banner =null;
        this.random = null;
        this.lines = null;
        textBuffer = null;
        charBuffer = null;

        this.menuScreen = null;
        this.battleScreen = null;
        this.helpScreen = null;
        for (int i = 0; i < 3; ++i) {
            this.heroes[i].pause();
            this.heroes[i].close();
            this.heroes[i] = null;
        }
        this.heroes = null;
        this.board.clearMapData();
        this.dice.release();

        this.player.release();
        this.opponent.release();
        this.player =null;
        this.opponent = null;
        this.board = null;
        this.dice = null;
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
