/*
 * Applies the effect of a played card for either the player panel or the opponent panel, changing
 * their health, gold, skip counters, items and board position, and then choosing whose turn
 * follows. A card id selects one case of a single switch. Movement cards call moveStep repeatedly
 * and then read board.tiles at the landing square; that square raises an event through eventShow
 * and eventCode, opens a store through storeOpen and storeState, lets the opponent buy a random
 * Card, or passes the turn. Turn hand-off follows one rule throughout: if the other side has no
 * pending skips, playerTurn flips and endTurn runs; otherwise one skip is used up and the acting
 * side goes again. Animations run inline as loops over engine.drawFrame, so useCard returns only
 * after they finish.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {
    /**
     * Drives redraws: useCard calls engine.drawFrame once per animation frame, and calls the
     * static Engine.pause to hold the last dice face.
     */
    public Engine engine;
    /**
     * Source for dice rolls and opponent purchases; each use shifts nextInt() right with >>> so
     * the value is never negative before the modulo.
     */
    public Random rand;
    /**
     * The human side; useCard compares its argument to this reference with ==, so the player must
     * be passed as this exact object for the player branches to run.
     */
    public ItemPanel player;
    /**
     * The computer side; every branch that is not for player treats its user as this panel.
     */
    public ItemPanel opponent;
    /**
     * board.tiles is indexed [row][col] with a panel's row and col, and the value read decides
     * what happens on landing.
     */
    public MapRenderer board;
    /**
     * Only rolling and face are written here, during the dice animation of card 102.
     */
    public MenuScreen dice;
    public static Image tileImage;
    public Image screenImage;
    public Image panelImage;
    /**
     * Receives an event number that is mapped from the landing tile, e.g. tile 18 gives 15 and
     * tile 24 gives 18, and is set together with eventShow.
     */
    public int eventCode;
    /**
     * Selects the switch case in useCard, and must be set before the call; an id with no case
     * leaves every field unchanged.
     */
    public int cardId;
    /**
     * Set to a panel's x minus 111 (offsetY uses y minus 144), so it follows whichever panel card
     * 201 is acting on.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Always 1 to 6 after a roll; card 102 then moves diceRoll + 6 steps.
     */
    public int diceRoll;
    /**
     * Chosen by the store tile landed on: tile 20 gives 3, 21 gives 4, 22 gives 5 and 23 gives 6;
     * it is set only together with storeOpen.
     */
    public int storeState;
    public boolean storeOpen;
    /**
     * True while the player acts; the hand-off sets it to the side that moves next, just before
     * endTurn.
     */
    public boolean playerTurn;
    /**
     * Set when the player keeps the turn, either because the opponent used up a skip or because
     * the card grants it, as cards 103, 104 and 303 do.
     */
    public boolean extraTurn;
    public boolean eventShow;
    /**
     * Cleared by each known card before or during its effect, so the card menu is closed whether
     * the turn passes or continues.
     */
    public boolean cardMenu;

    // Applies the effect of the card in cardId, played by the given side.
    public void useCard(ItemPanel user) {
        // Every case for a player user ends in one of three ways: it calls endTurn with playerTurn
        // false, it sets extraTurn, or it leaves eventShow or storeOpen set for later handling.
        switch (cardId) {
            case 101:
                // Heals 10 and caps at 100, so 95 becomes 105 and then 100.
                user.health += 10;
                if (user.health > 100) {
                    user.health = 100;
                }
                cardMenu = false;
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
                    extraTurn = true;
                    break;
                }
                // Opponent hand-off mirrors the player rule but sets no extraTurn; a pending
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
                cardMenu = false;
                if (user == player) {
                    extraTurn = true;
                    // dice.rolling is 1 only for the length of the animation, and extraTurn is
                    // held true during that time and cleared before movement starts.
                    dice.rolling = 1;
                    // (nextInt() >>> 1) is in 0 to 2^31-1, so % 6 is 0 to 5 and the roll is 1 to
                    // 6; e.g. 17 >>> 1 is 8, 8 % 6 is 2, and the roll is 3.
                    diceRoll = (this.rand.nextInt() >>> 1) % 6 + 1;
                    // spin the dice three full rounds, then up to the rolled face
                    for (int round = 0; round < 3; round++) {
                        for (int face = 1; face < 7; face++) {
                            dice.face = face;
                            engine.drawFrame();
                        }
                    }
                    // The final pass stops on the rolled value, so a roll of 4 draws faces 1 to 4
                    // and leaves dice.face at 4.
                    for (int face = 1; face < diceRoll + 1; face++) {
                        dice.face = face;
                        engine.drawFrame();
                    }
                    // Eight Engine.pause calls hold the final face on screen before the piece
                    // moves.
                    for (int n = 0; n < 8; n++) {
                        Engine.pause();
                    }
                    dice.rolling = 0;
                    // state 2 is set for the walk and reset to 0 with frame 0 once the landing
                    // square is handled.
                    player.state = 2;
                    extraTurn = false;
                    // The step count is diceRoll + 6, so the move is always 7 to 12 calls; a roll
                    // of 4 makes 10 calls to moveStep.
                    for (int step = 0; step < diceRoll + 6; step++) {
                        moveStep(player);
                    }
                    // tiles above 16 trigger events or stores
                    if (board.tiles[player.row][player.col] > 16) {
                        // Event tiles 17, 18, 19 and 24 to 27 set eventShow and end the case
                        // without passing the turn, so the turn stays with the player while the
                        // event is pending.
                        if (board.tiles[player.row][player.col] == 17) {
                            eventShow = true;
                            eventCode = 17;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 18) {
                            eventShow = true;
                            eventCode = 15;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 19) {
                            eventShow = true;
                            eventCode = 16;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 24) {
                            eventShow = true;
                            eventCode = 18;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 25) {
                            eventShow = true;
                            eventCode = 19;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 26) {
                            eventShow = true;
                            eventCode = 20;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 27) {
                            eventShow = true;
                            eventCode = 21;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        // Store tiles open a store with the tile-specific storeState and, like
                        // events, leave the turn unchanged.
                        if (board.tiles[player.row][player.col] == 20) {
                            storeState = 3;
                            storeOpen = true;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        // Tile 21 opens its store only with at least 50 gold; with 49 or less it
                        // resets the animation and falls through to the normal hand-off.
                        if (board.tiles[player.row][player.col] == 21) {
                            if (player.gold >= 50) {
                                storeState = 4;
                                storeOpen = true;
                                player.frame = 0;
                                player.state = 0;
                                break;
                            }
                            player.frame = 0;
                            player.state = 0;
                            if (opponent.skipTurns == 0) {
                                playerTurn = false;
                                endTurn();
                                break;
                            }
                            opponent.skipTurns--;
                            extraTurn = true;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 22) {
                            storeState = 5;
                            storeOpen = true;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        // Tile 23 ends at the break below after opening the store, the same as the
                        // other store tiles.
                        if (board.tiles[player.row][player.col] == 23) {
                            storeState = 6;
                            storeOpen = true;
                            player.frame = 0;
                            player.state = 0;
                        }
                        break;
                    }
                    // A landing value of 16 or less is a plain square: reset the pose and apply
                    // the player hand-off rule.
                    player.frame = 0;
                    player.state = 0;
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    extraTurn = true;
                    break;
                }
                // Opponent branch: the same 1 to 6 roll and diceRoll + 6 steps, but with no dice
                // animation and no pause.
                diceRoll = (this.rand.nextInt() >>> 1) % 6 + 1;
                opponent.state = 2;
                for (int step = 0; step < diceRoll + 6; step++) {
                    moveStep(opponent);
                }
                // The opponent shares the event tiles with the player, setting eventShow and
                // eventCode the same way and ending without a hand-off.
                if (board.tiles[opponent.row][opponent.col] > 16) {
                    if (board.tiles[opponent.row][opponent.col] == 17) {
                        eventShow = true;
                        eventCode = 17;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 18) {
                        eventShow = true;
                        eventCode = 15;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 19) {
                        eventShow = true;
                        eventCode = 16;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 24) {
                        eventShow = true;
                        eventCode = 18;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 25) {
                        eventShow = true;
                        eventCode = 19;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 26) {
                        eventShow = true;
                        eventCode = 20;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 27) {
                        eventShow = true;
                        eventCode = 21;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 20) {
                        // the opponent may buy a random card
                        if ((this.rand.nextInt() >>> 1) % 100 - 50 > 0) {
                            // Weighted pick over 0 to 129: 104 and 305 and 304 take 30 each, 302
                            // takes 20, and 303 and 301 take 10 each; e.g. pick 85 falls in 80 to
                            // 99 and gives card 302.
                            int pick = (this.rand.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new Card(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new Card(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new Card(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new Card(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new Card(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new Card(304));
                            }
                        }
                        // Whether or not a card was bought, the opponent resets its pose and then
                        // hands over under the opponent rule.
                        opponent.frame = 0;
                        opponent.state = 0;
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
                        if ((this.rand.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.rand.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new Card(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new Card(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new Card(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new Card(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new Card(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new Card(304));
                            }
                        }
                        opponent.frame = 0;
                        opponent.state = 0;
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
                        if ((this.rand.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.rand.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new Card(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new Card(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new Card(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new Card(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new Card(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new Card(304));
                            }
                        }
                        opponent.frame = 0;
                        opponent.state = 0;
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
                        opponent.frame = 0;
                        opponent.state = 0;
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
                opponent.frame = 0;
                opponent.state = 0;
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            case 103:
                cardMenu = false;
                if (user == player) {
                    // Adds two pending skips, which the hand-off rule later consumes one per turn,
                    // and keeps the turn with the player through extraTurn without calling
                    // endTurn.
                    opponent.skipTurns += 2;
                    extraTurn = true;
                    break;
                }
                // Used by the opponent, the player gets two pending skips and no hand-off happens
                // here, so playerTurn is left as it was.
                player.skipTurns += 2;
                break;
            case 104:
                cardMenu = false;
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
                    extraTurn = true;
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
                user.state = 3;
                for (int n = 0; n < 30; n++) {
                    engine.drawFrame();
                    user.animate(12);
                }
                user.frame = 0;
                cardMenu = false;
                if (user == player) {
                    // The target takes state 6 for 36 frames with animate(18), with offsetX and
                    // offsetY pointed at it so the frames track its position.
                    opponent.state = 6;
                    offsetX = opponent.x - 111;
                    offsetY = opponent.y - 144;
                    for (int n = 0; n < 36; n++) {
                        engine.drawFrame();
                        opponent.animate(18);
                    }
                    player.state = 0;
                    // Damage of 40 is applied after the animation, and the target's pose is reset
                    // to frame 0 and state 0 afterwards.
                    opponent.health -= 40;
                    opponent.frame = 0;
                    opponent.state = 0;
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    // When the player keeps the turn, the offsets move back onto the player; when
                    // the turn passes, they stay on the opponent.
                    offsetX = player.x - 111;
                    offsetY = player.y - 144;
                    extraTurn = true;
                    break;
                }
                // Opponent version: the player is the target and receives the offsets, animation
                // and 40 damage.
                player.state = 6;
                offsetX = player.x - 111;
                offsetY = player.y - 144;
                for (int n = 0; n < 36; n++) {
                    engine.drawFrame();
                    player.animate(18);
                }
                player.health -= 40;
                player.frame = 0;
                player.state = 0;
                opponent.state = 0;
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                // When the opponent keeps acting after a player skip is consumed, the offsets
                // return to the opponent.
                offsetX = opponent.x - 111;
                offsetY = opponent.y - 144;
                break;
            case 202:
                cardMenu = false;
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
                    extraTurn = true;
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
                cardMenu = false;
                if (user == player) {
                    // Straight 20 damage with no gold change, followed by the normal hand-off.
                    opponent.health -= 20;
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    extraTurn = true;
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
                user.restore();
                cardMenu = false;
                if (user == player) {
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    extraTurn = true;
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
                cardMenu = false;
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
                    extraTurn = true;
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
                cardMenu = false;
                if (user == player) {
                    // Costs the target up to 100 gold, floored at 0, and adds one pending skip,
                    // with the turn kept by the user.
                    if (opponent.gold - 100 > 0) {
                        opponent.gold -= 100;
                    } else {
                        opponent.gold = 0;
                    }
                    opponent.skipTurns++;
                    extraTurn = true;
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
                cardMenu = false;
                if (user == player) {
                    // Discards the target's item at index 0 only if it holds any, so an empty hand
                    // is left alone.
                    if (opponent.itemCount > 0) {
                        opponent.removeItem(0);
                    }
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    extraTurn = true;
                    break;
                }
                if (player.itemCount > 0) {
                    player.removeItem(0);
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
                    player.state = 1;
                    cardMenu = false;
                    // Exactly 5 calls to moveStep with no roll, then the landing tile is handled
                    // as in card 102.
                    for (int step = 0; step < 5; step++) {
                        moveStep(player);
                    }
                    // Landing rules are the same as after the dice move: event tiles and stores
                    // leave the turn open, tile 21 needs 50 gold, and any other square passes the
                    // turn.
                    if (board.tiles[player.row][player.col] > 16) {
                        if (board.tiles[player.row][player.col] == 17) {
                            eventShow = true;
                            eventCode = 17;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 18) {
                            eventShow = true;
                            eventCode = 15;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 19) {
                            eventShow = true;
                            eventCode = 16;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 24) {
                            eventShow = true;
                            eventCode = 18;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 25) {
                            eventShow = true;
                            eventCode = 19;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 26) {
                            eventShow = true;
                            eventCode = 20;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 27) {
                            eventShow = true;
                            eventCode = 21;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 20) {
                            storeState = 3;
                            storeOpen = true;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        // With less than 50 gold the store stays closed and the player hand-off
                        // runs at once.
                        if (board.tiles[player.row][player.col] == 21) {
                            if (player.gold >= 50) {
                                storeState = 4;
                                storeOpen = true;
                                player.frame = 0;
                                player.state = 0;
                                break;
                            }
                            player.frame = 0;
                            player.state = 0;
                            if (opponent.skipTurns == 0) {
                                playerTurn = false;
                                endTurn();
                                break;
                            }
                            opponent.skipTurns--;
                            extraTurn = true;
                            break;
                        }
                        if (board.tiles[player.row][player.col] == 22) {
                            storeState = 5;
                            storeOpen = true;
                            player.frame = 0;
                            player.state = 0;
                            break;
                        }
                        // Tile 23 opens storeState 6 and then reaches the break below.
                        if (board.tiles[player.row][player.col] == 23) {
                            storeState = 6;
                            storeOpen = true;
                            player.frame = 0;
                            player.state = 0;
                        }
                        break;
                    }
                    // Plain landing square: reset the pose and pass the turn or consume an
                    // opponent skip.
                    player.frame = 0;
                    player.state = 0;
                    if (opponent.skipTurns == 0) {
                        playerTurn = false;
                        endTurn();
                        break;
                    }
                    opponent.skipTurns--;
                    extraTurn = true;
                    break;
                }
                // Stores a fresh roll in diceRoll, but the opponent's walk below is still a fixed
                // 5 steps; this branch also leaves cardMenu untouched.
                diceRoll = (this.rand.nextInt() >>> 1) % 6 + 1;
                opponent.state = 1;
                for (int step = 0; step < 5; step++) {
                    moveStep(opponent);
                }
                // The opponent's landing handling is the same as in the opponent branch of card
                // 102: events set eventShow, tiles 20 to 22 may buy a card, and tile 23 just hands
                // over.
                if (board.tiles[opponent.row][opponent.col] > 16) {
                    if (board.tiles[opponent.row][opponent.col] == 17) {
                        eventShow = true;
                        eventCode = 17;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 18) {
                        eventShow = true;
                        eventCode = 15;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 19) {
                        eventShow = true;
                        eventCode = 16;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 24) {
                        eventShow = true;
                        eventCode = 18;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 25) {
                        eventShow = true;
                        eventCode = 19;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 26) {
                        eventShow = true;
                        eventCode = 20;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 27) {
                        eventShow = true;
                        eventCode = 21;
                        opponent.frame = 0;
                        opponent.state = 0;
                        break;
                    }
                    // A 49 in 100 chance to buy, with the same 130-wide weighted table as the
                    // other purchase blocks.
                    if (board.tiles[opponent.row][opponent.col] == 20) {
                        if ((this.rand.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.rand.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new Card(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new Card(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new Card(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new Card(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new Card(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new Card(304));
                            }
                        }
                        opponent.frame = 0;
                        opponent.state = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 21) {
                        if ((this.rand.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.rand.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new Card(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new Card(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new Card(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new Card(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new Card(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new Card(304));
                            }
                        }
                        opponent.frame = 0;
                        opponent.state = 0;
                        if (player.skipTurns == 0) {
                            playerTurn = true;
                            endTurn();
                            break;
                        }
                        player.skipTurns--;
                        break;
                    }
                    if (board.tiles[opponent.row][opponent.col] == 22) {
                        if ((this.rand.nextInt() >>> 1) % 100 - 50 > 0) {
                            int pick = (this.rand.nextInt() >>> 1) % 130;
                            if (pick >= 0 && pick < 30) {
                                opponent.addItem(new Card(104));
                            } else if (pick >= 30 && pick < 40) {
                                opponent.addItem(new Card(303));
                            } else if (pick >= 40 && pick < 70) {
                                opponent.addItem(new Card(305));
                            } else if (pick >= 70 && pick < 80) {
                                opponent.addItem(new Card(301));
                            } else if (pick >= 80 && pick < 100) {
                                opponent.addItem(new Card(302));
                            } else if (pick >= 100 && pick < 130) {
                                opponent.addItem(new Card(304));
                            }
                        }
                        opponent.frame = 0;
                        opponent.state = 0;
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
                        opponent.frame = 0;
                        opponent.state = 0;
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
                opponent.frame = 0;
                opponent.state = 0;
                if (player.skipTurns == 0) {
                    playerTurn = true;
                    endTurn();
                    break;
                }
                player.skipTurns--;
                break;
            // Unknown card ids change nothing, including cardMenu, so the menu stays open.
            default:
                break;
        }
    }
}
