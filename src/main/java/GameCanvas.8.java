/*
 * Runs the turn-by-turn flow of a two-sided board game on an MIDP Canvas: the player and an AI
 * opponent, each an ItemPanel, take turns moving over currentBoard.grid, and the tile each one
 * lands on can start an event, a fade-out or a handover of the turn. update() is the per-tick
 * entry point and dispatches on a set of shared flags (fadeOut, paused/mode, playerTurn, battle1,
 * battle2, rolled1, effectPending) in a fixed priority order. moveCursor() runs each time the turn
 * changes hands: it scrolls the camera to the active piece, then checks the board's end
 * conditions. Both methods block while they animate, calling engine.refreshFrame() and
 * CrimeGameCanvas.sleepFrame() in loops.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {
    /**
     * Gives access to refreshFrame(), which every blocking animation loop here calls once per
     * step, and to the static soundOn flag and sleepFrame().
     */
    public CrimeGameCanvas engine;
    /**
     * Source of every AI decision and dice roll; each use takes nextInt() >>> 1 first, so the
     * value is non-negative and the following % gives a range starting at 0.
     */
    public Random random;
    public DiceScreen dice;
    public Gauntlet battle;
    public MenuScreen menu;
    /**
     * The human side; its cursorX/cursorY drive the camera, and its direction/col index the tile
     * it stands on.
     */
    public ItemPanel player;
    /**
     * The AI side, handled the same way as player but with choices drawn from random.
     */
    public ItemPanel opponent;
    public Board currentBoard;
    public TurnMenu turnMenu;
    public static Image icons;
    public Image buttons;
    public Image logo;
    /**
     * Set from the landed tile (15–21) or from the item the opponent uses, then read by applyPhase
     * while battle1 is true.
     */
    public int phase;
    public int usedItem;
    public int choice;
    /**
     * Top-left corner of the view; moveCursor keeps it 111 pixels left of and 144 pixels above the
     * active piece's cursor.
     */
    public int cameraX;
    public int cameraY;
    /**
     * Counts up by 4 per update while fadeOut is true; above 90 the fade finishes.
     */
    public int fade;
    public int aiChoice;
    /**
     * Number of stepActor calls in a move; for the opponent it is rolled here as 1–6, for the
     * player it has to be set before update reaches the move branch.
     */
    public int diceValue;
    /**
     * Tile-specific code, 3 to 6, recorded together with fadeOut so that advanceState runs after
     * the fade.
     */
    public int endEvent;
    /**
     * Selects which screen takes input while paused: 1 dice, 2 menu, 3 battle, 4 turn menu only;
     * other values do nothing.
     */
    public byte mode;
    public boolean fadeOut;
    /**
     * True while the human side acts; every end-of-game path sets it back to true so that turnMenu
     * handles the result.
     */
    public boolean playerTurn;
    public boolean paused;
    /**
     * When true, the side's move is done and turnMenu takes the updates; moveCursor clears it
     * first and sets it again once the checks pass.
     */
    public boolean rolled1;
    /**
     * Has the highest priority inside both turns: while true, applyPhase runs instead of any
     * movement.
     */
    public boolean battle1;
    /**
     * Marks an item effect still to be applied; the opponent sets it together with battle1, so
     * applyPhase runs first and applyEffect after it.
     */
    public boolean effectPending;
    public boolean battle2;
    /**
     * Indexed 0 to 2 whenever sound is on, so it needs at least three entries at that point.
     */
    public MidiMusic[] midiPlayers;

    /**
     * Called each time the turn passes: it first brings the camera onto whichever side playerTurn
     * now points to, then checks that side's loss conditions for the current board, and if one
     * holds it plays a 15-frame animation, stops music and opens turnMenu.
     */
    public void moveCursor() {
        if (playerTurn) {
            // Cleared before the scroll so that turnMenu does not take updates during the camera
            // move; every path for board ids 0–2 sets it back to true.
            rolled1 = false;
            // scroll the camera until it is centred on the player's piece
            while (cameraX != player.cursorX - 111
                    || cameraY != player.cursorY - 144) {
                // Steps 5 pixels at a time while more than 5 away from the target, then snaps to
                // it. Example: cursorX 300 gives target 189; from 170 the camera goes 175, 180,
                // 185, and 185 falls inside 184..194 and snaps to 189. That window spans 11
                // values, so a 5-pixel step cannot jump over it and the loop always ends.
                if (cameraX < player.cursorX - 116) {
                    cameraX += 5;
                } else if (cameraX > player.cursorX - 106) {
                    cameraX -= 5;
                } else {
                    cameraX = player.cursorX - 111;
                }

                if (cameraY < player.cursorY - 149) {
                    cameraY += 5;
                } else if (cameraY > player.cursorY - 139) {
                    cameraY -= 5;
                } else {
                    cameraY = player.cursorY - 144;
                }

                // One frame per step, so the scroll is drawn while this loop blocks the caller.
                engine.refreshFrame();
            }

            // the game ends when the player runs out of stamina or the opponent reaches the board's score
            switch (currentBoard.id) {
                // Board 0 ends the player's turn as a defeat at 0 stamina or when the opponent has
                // 2 points; boards 1 and 2 use 3 and 5 points.
                case 0:
                    if (player.stamina <= 0) {
                        // Action 5 is held for 15 frames, each followed by sleepFrame and
                        // advanceFrame(15); animTick and action are then reset to 0, so the piece
                        // is idle again afterwards.
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.animTick = 0;
                        player.action = 0;

                        // All three music players are paused and closed only when sound is on,
                        // followed by one extra frame of delay.
                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        // Message 26 is the player-side ending; rolled1 and playerTurn are set so
                        // that update sends further ticks to turnMenu.
                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 26;
                        return;
                    }

                    // Checked only after stamina, so at 0 stamina the stamina ending wins even if
                    // the opponent's score has also been reached.
                    if (opponent.score >= 2) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.animTick = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 26;
                        return;
                    }

                    // Neither ending applies, so the player gets the turn menu; a board id outside
                    // 0–2 leaves rolled1 false.
                    rolled1 = true;
                    break;

                case 1:
                    if (player.stamina <= 0) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.animTick = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 26;
                        return;
                    }

                    // Board 1's score limit is 3, one more than board 0.
                    if (opponent.score >= 3) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.animTick = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 26;
                        return;
                    }

                    rolled1 = true;
                    break;

                case 2:
                    if (player.stamina <= 0) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.animTick = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 26;
                        return;
                    }

                    // Board 2 has the highest score limit, 5.
                    if (opponent.score >= 5) {
                        player.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            player.advanceFrame(15);
                        }

                        player.animTick = 0;
                        player.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 26;
                        return;
                    }

                    rolled1 = true;
                    break;
            }
        } else {
            // scroll the camera until it is centred on the opponent's piece
            while (cameraX != opponent.cursorX - 111
                    || cameraY != opponent.cursorY - 144) {
                // The same 5-pixel scroll with snap, centred on the opponent's cursor this time.
                if (cameraX < opponent.cursorX - 116) {
                    cameraX += 5;
                } else if (cameraX > opponent.cursorX - 106) {
                    cameraX -= 5;
                } else {
                    cameraX = opponent.cursorX - 111;
                }

                if (cameraY < opponent.cursorY - 149) {
                    cameraY += 5;
                } else if (cameraY > opponent.cursorY - 139) {
                    cameraY -= 5;
                } else {
                    cameraY = opponent.cursorY - 144;
                }

                engine.refreshFrame();
            }

            // Mirror of the player checks: the opponent's stamina and the player's score, with the
            // same limits of 2, 3 and 5 for boards 0, 1 and 2.
            switch (currentBoard.id) {
                case 0:
                    if (opponent.stamina <= 0) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.animTick = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        // Message 27 marks an opponent-side ending; control goes back to the
                        // player side through turnMenu, just as in the player branch.
                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 27;
                        break;
                    }

                    if (player.score >= 2) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.animTick = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 27;
                    }
                    // With no ending, rolled1 stays false and playerTurn stays false, so the next
                    // update ticks run the AI turn.
                    break;

                case 1:
                    if (opponent.stamina <= 0) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.animTick = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 27;
                        break;
                    }

                    // Board 1's score limit, the same value as in the player branch.
                    if (player.score >= 3) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.animTick = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 27;
                    }
                    break;

                case 2:
                    if (opponent.stamina <= 0) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.animTick = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 27;
                        break;
                    }

                    // Board 2's score limit, the same value as in the player branch.
                    if (player.score >= 5) {
                        opponent.action = 5;

                        for (int i = 0; i < 15; ++i) {
                            engine.refreshFrame();
                            CrimeGameCanvas.sleepFrame();
                            opponent.advanceFrame(15);
                        }

                        opponent.animTick = 0;
                        opponent.action = 0;

                        if (CrimeGameCanvas.soundOn) {
                            for (int i = 0; i < 3; ++i) {
                                midiPlayers[i].pause();
                                midiPlayers[i].close();
                            }

                            CrimeGameCanvas.sleepFrame();
                        }

                        turnMenu.open();
                        rolled1 = true;
                        playerTurn = true;
                        turnMenu.messageId = 27;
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
        if (fadeOut) {
            // From 0, 23 calls take fade to 92, and the 24th call resets it and calls
            // advanceState, so a fade lasts 24 ticks.
            if (fade > 90) {
                fade = 0;
                fadeOut = false;
                advanceState();
            } else {
                fade += 4;
                engine.refreshFrame();
            }
        } else if (paused) {
            // While paused, a pending event (battle1) still comes first; after that rolled1
            // chooses between the turn menu and the screen that belongs to the mode.
            switch (mode) {
                case 1:
                    if (rolled1) {
                        if (battle1) {
                            applyPhase(player);
                        } else {
                            turnMenu.update();
                        }
                    } else {
                        // Mode 1 before the move: the dice screen takes the input.
                        dice.update();
                    }
                    break;

                case 2:
                    if (rolled1) {
                        if (battle1) {
                            applyPhase(player);
                        } else {
                            turnMenu.update();
                        }
                    } else {
                        // Mode 2 before the move: menu takes the input.
                        menu.update();
                    }
                    break;

                case 3:
                    if (rolled1) {
                        if (battle1) {
                            applyPhase(player);
                        } else {
                            turnMenu.update();
                        }
                    } else {
                        // Mode 3 before the move: battle takes the input.
                        battle.update();
                    }
                    break;

                // Mode 4 never checks rolled1 and always goes to the turn menu unless an event is
                // pending.
                case 4:
                    if (battle1) {
                        applyPhase(player);
                    } else {
                        turnMenu.update();
                    }
                    break;
            }
        } else if (playerTurn) {
            // Player sub-states by priority: pending event, then battle2, then the turn menu after
            // the move, then the move itself, and last any pending item effect.
            if (battle1) {
                applyPhase(player);
            } else if (battle2) {
                updateBattle();
            } else if (rolled1) {
                turnMenu.update();
            } else if (!effectPending) {
                // All steps run within this one call, so the whole move happens in a single tick.
                for (int i = 0; i < diceValue; ++i) {
                    stepActor(player);
                }

                // tiles above 16 trigger an event
                if (currentBoard.grid[player.direction][player.col] > 16) {
                    // Tiles 17–19 and 24–27 start an event through applyPhase with phases 17, 15,
                    // 16, 18, 19, 20 and 21 in that order; the animation is reset each time and
                    // the turn stays with the player.
                    if (currentBoard.grid[player.direction][player.col] == 17) {
                        battle1 = true;
                        phase = 17;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 18) {
                        battle1 = true;
                        phase = 15;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 19) {
                        battle1 = true;
                        phase = 16;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 24) {
                        battle1 = true;
                        phase = 18;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 25) {
                        battle1 = true;
                        phase = 19;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 26) {
                        battle1 = true;
                        phase = 20;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 27) {
                        battle1 = true;
                        phase = 21;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 20) {
                        // Tiles 20, 22 and 23 always start a fade with endEvent 3, 5 or 6.
                        endEvent = 3;
                        fadeOut = true;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 21) {
                        // Tile 21 starts its fade (endEvent 4) only with 50 gold or more; with 49
                        // or less it behaves like an ordinary tile and the turn passes.
                        if (player.gold >= 50) {
                            endEvent = 4;
                            fadeOut = true;
                            player.animTick = 0;
                            player.action = 0;
                        } else {
                            player.animTick = 0;
                            player.action = 0;
                            // If the opponent still has turns to sit out, one is used up and the
                            // player keeps the turn through the turn menu.
                            if (opponent.skipTurns == 0) {
                                playerTurn = false;
                                moveCursor();
                            } else {
                                opponent.skipTurns--;
                                rolled1 = true;
                            }
                        }
                    } else if (currentBoard.grid[player.direction][player.col] == 22) {
                        endEvent = 5;
                        fadeOut = true;
                        player.animTick = 0;
                        player.action = 0;
                    } else if (currentBoard.grid[player.direction][player.col] == 23) {
                        endEvent = 6;
                        fadeOut = true;
                        player.animTick = 0;
                        player.action = 0;
                    }
                } else {
                    player.animTick = 0;
                    player.action = 0;
                    // the turn passes unless the opponent still has turns to sit out
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        moveCursor();
                    } else {
                        opponent.skipTurns--;
                        rolled1 = true;
                    }
                }
            } else {
                // effectPending is set and nothing earlier applies, so the item effect is applied
                // to the player.
                applyEffect(player);
            }
        } else {
            // Opponent priority: pending event, then pending item effect, then a new decision, so
            // a used item goes through applyPhase before applyEffect.
            if (battle1) {
                applyPhase(opponent);
            } else if (effectPending) {
                applyEffect(opponent);
            } else {
                // the opponent uses an item in about 30% of its turns, otherwise it rolls the dice
                aiChoice = (random.nextInt() >>> 1) % 100;
                // With an empty inventory the choice is forced to 0, so the dice roll happens and
                // the modulo by inventorySize below never divides by zero.
                if (opponent.inventorySize <= 0) {
                    aiChoice = 0;
                }

                if (aiChoice >= 70) {
                    // The index ranges from 0 to inventorySize - 1; the value returned by useItem
                    // becomes both usedItem and phase, and both flags are set so that the next
                    // ticks run applyPhase and then applyEffect.
                    usedItem = opponent.useItem((random.nextInt() >>> 1) % opponent.inventorySize);
                    phase = usedItem;
                    battle1 = true;
                    effectPending = true;
                } else if (aiChoice < 70) {
                    // A uniform roll from 1 to 6, e.g. a raw value of 3 gives 3 % 6 + 1 = 4 steps.
                    diceValue = (random.nextInt() >>> 1) % 6 + 1;
                    opponent.action = 1;

                    for (int i = 0; i < diceValue; ++i) {
                        stepActor(opponent);
                    }

                    // The tile under the opponent is read with the same [direction][col] lookup as
                    // for the player, and tiles 17–19 and 24–27 map to the same phases.
                    if (currentBoard.grid[opponent.direction][opponent.col] > 16) {
                        if (currentBoard.grid[opponent.direction][opponent.col] == 17) {
                            battle1 = true;
                            phase = 17;
                            opponent.animTick = 0;
                            opponent.action = 0;
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 18) {
                            battle1 = true;
                            phase = 15;
                            opponent.animTick = 0;
                            opponent.action = 0;
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 19) {
                            battle1 = true;
                            phase = 16;
                            opponent.animTick = 0;
                            opponent.action = 0;
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 24) {
                            battle1 = true;
                            phase = 18;
                            opponent.animTick = 0;
                            opponent.action = 0;
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 25) {
                            battle1 = true;
                            phase = 19;
                            opponent.animTick = 0;
                            opponent.action = 0;
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 26) {
                            battle1 = true;
                            phase = 20;
                            opponent.animTick = 0;
                            opponent.action = 0;
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 27) {
                            battle1 = true;
                            phase = 21;
                            opponent.animTick = 0;
                            opponent.action = 0;
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 20) {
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
                            opponent.animTick = 0;
                            opponent.action = 0;
                            // The player gets the turn back, with the camera scroll and end
                            // checks, only if it has no turns to sit out.
                            if (player.skipTurns == 0) {
                                playerTurn = true;
                                moveCursor();
                            } else {
                                // Skipping one of the player's turns leaves playerTurn false, so
                                // the next update runs another opponent turn.
                                player.skipTurns--;
                            }
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 21) {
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

                            opponent.animTick = 0;
                            opponent.action = 0;
                            if (player.skipTurns == 0) {
                                playerTurn = true;
                                moveCursor();
                            } else {
                                player.skipTurns--;
                            }
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 22) {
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

                            opponent.animTick = 0;
                            opponent.action = 0;
                            if (player.skipTurns == 0) {
                                playerTurn = true;
                                moveCursor();
                            } else {
                                player.skipTurns--;
                            }
                        } else if (currentBoard.grid[opponent.direction][opponent.col] == 23) {
                            // Tile 23 gives the opponent no item; it only hands over the turn.
                            opponent.animTick = 0;
                            opponent.action = 0;
                            if (player.skipTurns == 0) {
                                playerTurn = true;
                                moveCursor();
                            } else {
                                player.skipTurns--;
                            }
                        }
                    } else {
                        // An ordinary tile, 16 or below: the turn is handed over, or one of the
                        // player's skipped turns is used up.
                        opponent.animTick = 0;
                        opponent.action = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            moveCursor();
                        } else {
                            player.skipTurns--;
                        }
                    }
                }
            }
        }

    }
}
