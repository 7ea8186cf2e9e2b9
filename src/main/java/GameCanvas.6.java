/*
 * Plays the scripted dialogue for each numbered game event and applies that event's state changes,
 * then passes control on. applyPhase chooses a case from phase2. Most cases fill lines, and
 * sometimes saveData with one speaker code per line, reset phase to 0, set canAdvance, and call
 * engine.refreshFrame() in a loop until phase reaches the line count. Afterwards the case drops
 * the dialogue and changes shared flags (battleStarted, fading, loaded, showHud), dice.menuState,
 * or the gold, health, level and items of the two ItemPanel sides. Board events end with a turn
 * handoff through the level counters and moveCursor(). Shop and mini-game events end by resetting
 * menuState or releasing a mini-game screen.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * applyPhase does not return while its dialogue loops are waiting on phase. It calls
 * engine.refreshFrame() on every pass, so the calling thread stays busy for the whole dialogue and
 * for the fixed animation in case 15.
 */
public class GameCanvas extends Canvas implements Runnable {
    /**
     * Supplies refreshFrame(), which every wait loop below calls once per pass.
     */
    public CrimeGameCanvas engine;
    public PlayScene menuScreen;
    public DiceScreen helpScreen;
    public MapRenderer board;
    public MenuScreen dice;
    public PushCarScreen battleScreen;
    /**
     * player and opponent are the two sides of a match. Events find out who acted by comparing
     * actor with player by reference, then read or change typeCode, gold, health, level and the
     * item list on the chosen side.
     */
    public ItemPanel player;
    public ItemPanel opponent;
    /**
     * Used only for the bonus item rolls after a paid job or a settled bet in cases 6, 10 and 14.
     */
    public Random random;

    public static Image tileImage;
    public Image frameImage;
    public Image banner;

    /**
     * Index of the dialogue line reached so far. applyPhase sets it to 0 before each dialogue and
     * waits until it equals lines.length. No loop in this method raises it, so each wait ends only
     * when other code does.
     */
    public byte phase;
    public byte mode;
    /**
     * Selects the event that applyPhase plays. Codes 0 to 21 are board and shop events; 101 to 305
     * are the same codes that are passed to ItemCard for item uses.
     */
    public int phase2;
    /**
     * Reset to -1 each time a shop or mini-game session is closed out below.
     */
    public int endReason;
    /**
     * Speaker codes for the current dialogue. Wherever a case sets it, it has exactly one byte per
     * entry in lines (5 for 5, 2 for 2, 3 for 3). The shop and mini-game cases leave it untouched
     * and set only lines.
     */
    public byte[] saveData;
    /**
     * Text of the dialogue on show. Every case sets it back to null once its wait loop ends, so no
     * old text remains after the event.
     */
    public String[] lines;

    /**
     * Set to true whenever a shop or mini-game session is closed out.
     */
    public boolean fading;
    public boolean showHud;
    public boolean paused;
    /**
     * Cleared when mini-game rules finish or a session closes. Set when one side's turn ends and
     * the other side's nonzero level is used up instead of calling moveCursor().
     */
    public boolean loaded;
    public boolean battleStarted;
    /**
     * True only while a dialogue wait loop runs: each case sets it just before its loop and clears
     * it right after.
     */
    public boolean canAdvance;

    /**
     * Runs one event from start to end before returning, so changes made after a loop (gold,
     * menuState, release()) take effect only once the last line has been passed. actor is the side
     * the event happens to. Only cases 15 to 21 and the item cases read it; cases 0 to 14 act on
     * player and the mini-game screens directly. Codes with no case fall to default and only reach
     * the gc call and sleepFrame() at the end.
     */
    public void applyPhase(ItemPanel actor) {
        switch (phase2) {
            case 0:
                // Cleared first. If mapId is not 0, 1 or 2, no dialogue is built and control goes
                // straight to the reset after the switch.
                saveData = null;
                lines = null;
                // The three map cases build the same opening exchange. They differ only in the lap
                // count inside the fourth line: 2, 3 and 5 laps for mapId 0, 1 and 2.
                switch (board.mapId) {
                    case 0:
                        // Codes are cast to byte, which keeps values from -128 to 127 unchanged,
                        // such as 100 and 101. If the player's typeCode is 100 or 101, line one
                        // goes to the player and line two to the opponent; otherwise those two are
                        // swapped. Lines three to five go to the player in both branches.
                        if (player.typeCode == 100 || player.typeCode == 101) {
                            saveData = new byte[]{
                                (byte) player.typeCode,
                                (byte) opponent.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode
                            };
                        } else {
                            saveData = new byte[]{
                                (byte) opponent.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode
                            };
                        }

                        // Five lines, one for each entry in saveData above.
                        lines = new String[5];
                        lines[0] = "看你能跑多远!";
                        lines[1] = "我不会让你追上!";
                        lines[2] = "我只要比你先跑";
                        // Built from three pieces; only the middle piece, the lap count, changes
                        // between the map cases.
                        lines[3] = "完" + "2圈" + "或将你击倒";
                        lines[4] = "都可以胜利！";
                        // phase restarts at 0 so the dialogue begins at its first line.
                        phase = 0;
                        canAdvance = true;

                        // Waits until phase reaches 5, the number of lines, drawing one frame per
                        // pass. If phase is never raised, this call never returns.
                        while (phase < 5) {
                            engine.refreshFrame();
                        }
                        // Cleared before the reset below, so canAdvance is true only while this
                        // dialogue is waiting.
                        canAdvance = false;
                        break;
                    // Same opening as mapId 0, but the goal line names 3 laps.
                    case 1:
                        if (player.typeCode == 100 || player.typeCode == 101) {
                            saveData = new byte[]{
                                (byte) player.typeCode,
                                (byte) opponent.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode
                            };
                        } else {
                            saveData = new byte[]{
                                (byte) opponent.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode
                            };
                        }

                        lines = new String[5];
                        lines[0] = "看你能跑多远!";
                        lines[1] = "我不会让你追上!";
                        lines[2] = "我只要比你先跑";
                        lines[3] = "完" + "3圈" + "或将你击倒";
                        lines[4] = "都可以胜利！";
                        phase = 0;
                        canAdvance = true;

                        while (phase < 5) {
                            engine.refreshFrame();
                        }
                        canAdvance = false;
                        break;
                    // Same opening again, with a 5-lap goal.
                    case 2:
                        if (player.typeCode == 100 || player.typeCode == 101) {
                            saveData = new byte[]{
                                (byte) player.typeCode,
                                (byte) opponent.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode
                            };
                        } else {
                            saveData = new byte[]{
                                (byte) opponent.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode,
                                (byte) player.typeCode
                            };
                        }

                        lines = new String[5];
                        lines[0] = "看你能跑多远!";
                        lines[1] = "我不会让你追上!";
                        lines[2] = "我只要比你先跑";
                        lines[3] = "完" + "5圈" + "或将你击倒";
                        lines[4] = "都可以胜利！";
                        phase = 0;
                        canAdvance = true;

                        while (phase < 5) {
                            engine.refreshFrame();
                        }
                        canAdvance = false;
                        break;
                    default:
                        break;
                }
                // Runs for every mapId, including one that matches no case. The dialogue is
                // dropped, battleStarted is cleared and moveCursor() is called, so the opening
                // always ends by handing control on.
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                moveCursor();
                break;
            // Two-line greeting. It sets no saveData and does not change menuState; it only waits
            // through the text and clears the flags.
            case 1:
                lines = null;
                lines = new String[2];
                lines[0] = "欢迎光临!";
                lines[1] = "您需要什么服务?";
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            // Two-line farewell, followed by the full session close: fading on, paused off,
            // endReason -1, phase and mode 0, and dice.menuState back to 0. Cases 5, 6, 9, 10, 13
            // and 14 repeat this same reset block.
            case 2:
                lines = null;
                lines = new String[2];
                lines[0] = "感谢您的惠顾!";
                lines[1] = "欢迎下次再来!";
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                battleStarted = false;
                paused = false;
                endReason = -1;
                phase = 0;
                mode = 0;
                dice.menuState = 0;
                break;
            // Job-offer greeting. After the text it sets dice.menuState to 20; cases 7 and 11
            // follow the same pattern with 24 and 22.
            case 3:
                lines = null;
                lines = new String[2];
                lines[0] = "欢迎光临!";
                lines[1] = "您需要打工吗?";
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                phase = 0;
                battleStarted = false;
                dice.menuState = 20;
                break;
            // Ten lines of rules for the stamping game: a 20-second limit and 10 per stamp. When
            // they finish, loaded and battleStarted are cleared and no screen is released.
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
                phase = 0;
                canAdvance = true;

                // The loop bound is written separately from the array size, so both must change
                // together whenever lines are added or removed.
                while (phase < 10) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                phase = 0;
                loaded = false;
                battleStarted = false;
                break;
            // Leaving the stamping game without pay. The full session reset runs, then
            // menuScreen.release() is called last.
            case 5:
                lines = null;
                lines = new String[1];
                lines[0] = "您慢走!";
                phase = 0;
                canAdvance = true;

                while (phase < 1) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                loaded = false;
                battleStarted = false;
                paused = false;
                endReason = -1;
                phase = 0;
                mode = 0;
                dice.menuState = 0;
                menuScreen.release();
                break;
            // Pays out the stamping game. menuScreen.score is read twice, once for the text and
            // once for the gold, and both reads happen before release() below. For example, a
            // score of 40 shows 40 and adds 40 to player.gold.
            case 6:
                lines = null;
                lines = new String[3];
                lines[0] = "这是您的工钱!";
                lines[1] = "共" + menuScreen.score + "元";
                lines[2] = "欢迎您下次再来!";
                phase = 0;

                // Gold is credited before the wait, so it is already updated while the pay text is
                // on screen.
                player.gold += menuScreen.score;
                canAdvance = true;

                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                loaded = false;
                battleStarted = false;
                paused = false;
                endReason = -1;
                phase = 0;
                mode = 0;
                dice.menuState = 0;
                menuScreen.release();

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
            // Second job-offer greeting. After the text it sets dice.menuState to 24.
            case 7:
                lines = null;
                lines = new String[2];
                lines[0] = "欢迎光临!";
                lines[1] = "您要打工吗?";
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                phase = 0;
                battleStarted = false;
                dice.menuState = 24;
                break;
            // Twelve lines of rules for the cart game: a 15-second limit and prices of 6, 5, 3 and
            // 1 for the four foods. Afterwards loaded and battleStarted are cleared, as in case 4.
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
                phase = 0;
                canAdvance = true;

                while (phase < 12) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                phase = 0;
                loaded = false;
                battleStarted = false;
                break;
            // Leaving the cart game without pay. Same reset as case 5, but battleScreen is
            // released instead.
            case 9:
                lines = null;
                lines = new String[1];
                lines[0] = "您慢走!";
                phase = 0;
                canAdvance = true;

                while (phase < 1) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                loaded = false;
                battleStarted = false;
                paused = false;
                endReason = -1;
                phase = 0;
                mode = 0;
                dice.menuState = 0;
                battleScreen.release();
                break;
            // Pays out the cart game from battleScreen.score, read for the text and the gold
            // before release(). Gold is credited before the wait, as in case 6.
            case 10:
                lines = null;
                lines = new String[3];
                lines[0] = "这是您的工钱!";
                lines[1] = "共" + battleScreen.score + "元";
                lines[2] = "欢迎您下次再来!";
                phase = 0;

                player.gold += battleScreen.score;

                canAdvance = true;

                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                loaded = false;
                battleStarted = false;
                paused = false;
                endReason = -1;
                phase = 0;
                mode = 0;
                dice.menuState = 0;
                battleScreen.release();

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
            // Gambling greeting. After the text it sets dice.menuState to 22.
            case 11:
                lines = null;
                lines = new String[2];
                lines[0] = "欢迎光临!";
                lines[1] = "您要赌博吗?";
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                phase = 0;
                battleStarted = false;
                dice.menuState = 22;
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
                phase = 0;
                canAdvance = true;

                while (phase < 9) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                phase = 0;
                loaded = false;
                battleStarted = false;
                break;
            // Leaving the dice game with no bet settled. The session is reset and helpScreen is
            // released.
            case 13:
                lines = null;
                lines = new String[1];
                lines[0] = "您慢走!";
                phase = 0;
                canAdvance = true;

                while (phase < 1) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                loaded = false;
                battleStarted = false;
                paused = false;
                endReason = -1;
                phase = 0;
                mode = 0;
                dice.menuState = 0;
                helpScreen.release();
                break;
            // Settles the dice bet from helpScreen.won and helpScreen.selection, both read before
            // release(). The stake is 10 + selection * 20, so selection 0 gives 10 and selection 2
            // gives 50. The same figure is shown in the text and is added to gold on a win or
            // subtracted on a loss.
            case 14:
                lines = null;
                lines = new String[3];

                if (helpScreen.won) {
                    lines[0] = "恭喜您了!";
                    lines[1] = "您共赢" + (10 + helpScreen.selection * 20) + "元";
                    lines[2] = "欢迎您下次再来!";
                    player.gold += (10 + helpScreen.selection * 20);

                } else {
                    lines[0] = "运气不好!";
                    lines[1] = "您损失" + (10 + helpScreen.selection * 20) + "元";
                    lines[2] = "祝您下次好运!";
                    player.gold -= (10 + helpScreen.selection * 20);
                }
                phase = 0;
                canAdvance = true;

                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                lines = null;
                fading = true;
                loaded = false;
                battleStarted = false;
                paused = false;
                endReason = -1;
                phase = 0;
                mode = 0;
                dice.menuState = 0;
                helpScreen.release();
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
                saveData = null;
                lines = null;
                lines = new String[2];
                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};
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
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                // actor.phase is set to 6 for the animation. Afterwards it goes back to 0 and
                // frameCounter is reset, so the next animation starts from frame zero.
                actor.phase = 6;
                // animate the actor for 36 frames
                int s = 0;
                // Unlike the dialogue loops, this one needs no input: 36 passes, each drawing a
                // frame and calling advanceFrame(18) on the actor.
                while (s < 36) {
                    engine.refreshFrame();
                    actor.advanceFrame(18);
                    s++;
                }
                actor.phase = 0;
                actor.frameCounter = 0;
                // Turn handoff shared by cases 15 to 21. level works as a pending-skip count.
                // After the player acts: if opponent.level is 0, showHud is set false and
                // moveCursor() runs; otherwise opponent.level is decremented and loaded is set.
                // After the opponent acts, the mirror case sets showHud true, or decrements
                // player.level without setting loaded.
                if (actor == player) {
                    if (opponent.level == 0) {
                        showHud = false;
                        moveCursor();
                    } else {
                        opponent.level--;
                        loaded = true;
                    }
                } else if (player.level == 0) {
                    showHud = true;
                    moveCursor();
                } else {
                    player.level--;
                }
                break;
            // Fine event: two lines credited to the actor, then the shared handoff.
            case 16:
                saveData = null;
                lines = null;
                lines = new String[2];

                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};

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
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;

                if (actor == player) {
                    if (opponent.level == 0) {
                        showHud = false;
                        moveCursor();
                    } else {
                        opponent.level--;
                        loaded = true;
                    }
                } else if (player.level == 0) {
                    showHud = true;
                    moveCursor();
                } else {
                    player.level--;
                }
                break;
            // Skip event: two lines credited to the actor, then a handoff that differs from the
            // shared one.
            case 17:
                saveData = null;
                lines = null;
                lines = new String[2];
                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};
                // Set before the text, marking one pending skip for the actor.
                actor.level = 1;
                if (actor.typeCode != 100 && actor.typeCode != 101) {
                    lines[0] = "暂停一轮!";
                    lines[1] = "浪费我的时间!";
                } else {
                    lines[0] = "暂停一轮!";
                    lines[1] = "休息!休息!";
                }
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                // If the other side's level is nonzero, it is decremented and the actor's own
                // level, just set to 1, is reset to 0. For example, with opponent.level 1, a
                // player landing here ends with both levels at 0 and loaded set. If the other
                // side's level was 0, the actor keeps level 1 and moveCursor() runs.
                if (actor == player) {
                    if (opponent.level == 0) {
                        showHud = false;
                        moveCursor();
                    } else {
                        opponent.level--;
                        player.level = 0;
                        loaded = true;
                    }
                } else if (player.level == 0) {
                    showHud = true;
                    moveCursor();
                } else {
                    player.level--;
                    opponent.level = 0;
                }
                break;
            case 18:
                saveData = null;
                lines = null;
                lines = new String[2];
                lines[0] = "获得10点生命!";
                lines[1] = "生命,革命本钱!";

                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};

                // Health rises by 10 and is capped at 100, so 95 becomes 100 and 40 becomes 50.
                actor.health += 10;
                if (actor.health > 100) {
                    actor.health = 100;
                }
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                if (actor == player) {
                    if (opponent.level == 0) {
                        showHud = false;
                        moveCursor();
                    } else {
                        opponent.level--;
                        loaded = true;
                    }
                } else if (player.level == 0) {
                    showHud = true;
                    moveCursor();
                } else {
                    player.level--;
                }
                break;
            case 19:
                saveData = null;
                lines = null;
                lines = new String[2];
                lines[0] = "获得50元钱!";
                lines[1] = "呵,天上掉馅饼!";

                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};

                // Adds 50 gold with no cap, then the shared handoff runs.
                actor.gold += 50;
                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                if (actor == player) {
                    if (opponent.level == 0) {
                        showHud = false;
                        moveCursor();
                    } else {
                        opponent.level--;
                        loaded = true;
                    }
                } else if (player.level == 0) {
                    showHud = true;
                    moveCursor();
                } else {
                    player.level--;
                }
                break;
            case 20:
                saveData = null;
                lines = null;
                lines = new String[2];
                lines[0] = "获得恢复剂!";
                lines[1] = "运气不错!";

                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};

                // Gives the actor card 101, the same code that case 101 handles when the card is
                // used.
                actor.addItem(new ItemCard(101));

                phase = 0;
                canAdvance = true;

                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                if (actor == player) {
                    if (opponent.level == 0) {
                        showHud = false;
                        moveCursor();
                    } else {
                        opponent.level--;
                        loaded = true;
                    }
                } else if (player.level == 0) {
                    showHud = true;
                    moveCursor();
                } else {
                    player.level--;
                }
                break;
            // Punishment event. It always damages the side opposite the actor, never the actor.
            case 21:
                saveData = null;
                lines = null;
                // The first line is credited to the actor and the next two to the side that lost
                // 10 health.
                if (actor == player) {
                    opponent.health -= 10;
                    saveData = new byte[]{(byte) player.typeCode, (byte) opponent.typeCode, (byte) opponent.typeCode};
                } else {
                    player.health -= 10;
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) player.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "给你点惩罚!";
                lines[1] = "可恶的家伙!";
                lines[2] = "损10点HP!";
                phase = 0;
                canAdvance = true;

                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                if (actor == player) {
                    if (opponent.level == 0) {
                        showHud = false;
                        moveCursor();
                    } else {
                        opponent.level--;
                        loaded = true;
                    }
                } else if (player.level == 0) {
                    showHud = true;
                    moveCursor();
                } else {
                    player.level--;
                }
                break;
            // ============ ITEM USE EFFECTS ============
            case 101:
                saveData = null;
                lines = null;
                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};
                lines = new String[2];
                lines[0] = "使用恢复剂!";
                lines[1] = "这下有救了!";
                phase = 0;
                canAdvance = true;
                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            case 102:
                saveData = null;
                lines = null;
                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};
                lines = new String[2];
                lines[0] = "使用自行车!";
                lines[1] = "我要加速了!";
                phase = 0;
                canAdvance = true;
                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            case 103:
                saveData = null;
                lines = null;
                // Three-line items credit two lines to the user and the third to the other side.
                // The order is chosen by comparing actor with player.
                if (actor == player) {
                    saveData = new byte[]{(byte) player.typeCode, (byte) player.typeCode, (byte) opponent.typeCode};
                } else {
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) opponent.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用强力胶!";
                lines[1] = "看你还能动嘛!";
                lines[2] = "太可恶了!";
                phase = 0;
                canAdvance = true;
                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;

                break;
            case 104:
                saveData = null;
                lines = null;
                if (actor == player) {
                    saveData = new byte[]{(byte) player.typeCode, (byte) player.typeCode, (byte) opponent.typeCode};
                } else {
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) opponent.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用西瓜皮!";
                lines[1] = "尝尝我的厉害!";
                lines[2] = "太可恨了!";
                phase = 0;
                canAdvance = true;
                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            // Same layout as case 103: two lines for the user, one for the other side.
            case 201:
                saveData = null;
                lines = null;
                if (actor == player) {
                    saveData = new byte[]{(byte) player.typeCode, (byte) player.typeCode, (byte) opponent.typeCode};
                } else {
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) opponent.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用火箭炮!";
                lines[1] = "飞了...";
                lines[2] = "别太猖狂!";
                phase = 0;
                canAdvance = true;

                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            case 202:
                saveData = null;
                lines = null;
                if (actor == player) {
                    saveData = new byte[]{(byte) player.typeCode, (byte) player.typeCode, (byte) opponent.typeCode};
                } else {
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) opponent.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用机油";
                lines[1] = "哈,秘密武器!";
                lines[2] = "敢小看我!";
                phase = 0;
                canAdvance = true;

                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            case 203:
                saveData = null;
                lines = null;
                if (actor == player) {
                    saveData = new byte[]{(byte) player.typeCode, (byte) player.typeCode, (byte) opponent.typeCode};
                } else {
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) opponent.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用手雷!";
                lines[1] = "还是我高明!";
                lines[2] = "你还敢扔!";
                phase = 0;
                canAdvance = true;

                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;

                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            case 301:
                saveData = null;
                lines = null;
                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};
                lines = new String[2];
                lines[0] = "使用幸运卡!";
                lines[1] = "幸运将到来!";
                phase = 0;
                canAdvance = true;
                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            // Same three-line layout, with the speaker order following who used the card.
            case 302:
                saveData = null;
                lines = null;
                if (actor == player) {
                    saveData = new byte[]{(byte) player.typeCode, (byte) player.typeCode, (byte) opponent.typeCode};
                } else {
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) opponent.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用强盗卡!";
                lines[1] = "终于有零钱了!";
                lines[2] = "强盗!";
                phase = 0;
                canAdvance = true;
                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            case 303:
                saveData = null;
                lines = null;
                if (actor == player) {
                    saveData = new byte[]{(byte) player.typeCode, (byte) player.typeCode, (byte) opponent.typeCode};
                } else {
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) opponent.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用拘留卡!";
                lines[1] = "休息去吧!";
                lines[2] = "不要脸!";
                phase = 0;
                canAdvance = true;
                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            case 304:
                saveData = null;
                lines = null;
                if (actor == player) {
                    saveData = new byte[]{(byte) player.typeCode, (byte) player.typeCode, (byte) opponent.typeCode};
                } else {
                    saveData = new byte[]{(byte) opponent.typeCode, (byte) opponent.typeCode, (byte) player.typeCode};
                }
                lines = new String[3];
                lines[0] = "使用小丑卡!";
                lines[1] = "是你逼我的!";
                lines[2] = "你会倒霉的!";
                phase = 0;
                canAdvance = true;
                while (phase < 3) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
                break;
            // Self-targeted card: two lines, both credited to the actor.
            case 305:
                saveData = null;
                lines = null;
                saveData = new byte[]{(byte) actor.typeCode, (byte) actor.typeCode};
                lines = new String[2];
                lines[0] = "使用五点卡!";
                lines[1] = "呵呵,真棒!";
                phase = 0;
                canAdvance = true;
                while (phase < 2) {
                    engine.refreshFrame();
                }
                canAdvance = false;
                saveData = null;
                lines = null;
                phase = 0;
                battleStarted = false;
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
}
