/*
 * Drives the game's front end as a state machine keyed by screenState: gameLoop advances timers
 * and transitions for the current state, paint draws it, and keyPressed moves between states on
 * input. The flow runs logo (0), title slide-in (11), title prompt (2) and main menu (3), with
 * branches to help (6), settings (7) and the story (12), which leads to role selection (9) and
 * scene selection (10) before play (4). In play state, drawing, key presses, key releases and the
 * per-pass update are all handed to the game engine. menuIndex is shared: it is the highlighted
 * item on menu screens and a frame counter on timed screens, so transitions reset it to 0.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main canvas: logo, title animation, menus and story screens; hands the
 * actual play over to the game engine.
 */
public class CrimeGameCanvas extends FullCanvas {

	/**
	 * Screen size is fixed at 240x320 rather than read from the canvas; centerX and centerY (120
	 * and 160) are computed once at class load, so changing the size later would not move them.
	 */
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	public static int centerX = screenWidth >> 1;
	public static int centerY = screenHeight >> 1;

	/**
	 * Values: 0 logo, 11 title slide-in, 2 title prompt, 3 main menu, 4 play, 6 help, 7 settings,
	 * 9 role select, 10 scene select, 12 story. paint, keyPressed and gameLoop each switch on it.
	 */
	public byte screenState = 0; /* Game init status */
	/**
	 * Cleared by the exit menu item; gameLoop tests it on every pass and returns it, so false
	 * means the loop has ended.
	 */
	public static boolean running = true; /* Game running status */
	public static boolean soundOn = true;

	/**
	 * Also used as a frame counter in states 0, 2 and 11 and in story phase 3.
	 */
	public int menuIndex = 0; /* Control mainmenu item index */
	public DirectGraphics directGraphics = null;
	public GameCanvas gameEngine = null;
	public Random random = null;

	public Image logoImage = null;
	public Image titleBackground = null;
	public Image titleFont = null;
	public Image gameMenuBackground = null;
	public Image sceneSelectImage = null;
	public Image selectFont = null;
	public Image selectIcon = null;
	public Image menuFont = null;
	public Image borderImage = null;

	public static Image roleSelectImage = null;

	/**
	 * 160 random offsets in 0..125, one per 2-pixel row of the 320-pixel screen, giving the jagged
	 * edge of the sweeping bars in the title slide-in.
	 */
	public byte[] rainStreaks = null;
	/**
	 * Left edge of the sweeping bars; gameLoop adds 40 per frame, so from -480 it takes 18 frames
	 * to reach screenWidth.
	 */
	public int slideOffset = -480;

	/**
	 * Scratch position for centred drawing; offsetY also holds the scroll position of the intro
	 * text in story phase 4.
	 */
	public int offsetX = 0;
	public int offsetY = 0;

	/**
	 * Half-height of the story curtain: paint shows only the band from storyOffset to screenHeight
	 * - storyOffset, so 0 shows the whole picture and 160 shows nothing.
	 */
	public int storyOffset = 0;
	/**
	 * Story sub-step: 0 curtain closes, 4 intro text scrolls, 1 curtain opens, 3 dialogue, 2
	 * curtain closes and leaves for role selection.
	 */
	public byte storyPhase = 0;
	/**
	 * Speaker of each dialogue line, choosing the portrait cut and text colour in phase 3; its 17
	 * entries match the 17 lines set in phase 1.
	 */
	public byte[] storyRoleOrder = new byte[] { 2, 2, 2, 3, 3, 1, 1, 0, 0, 3,
			3, 1, 2, 2, 0, 1, 1 };
	public byte spareByte = 0;
	public byte storyIndex = 0;
	public Image storyImage = null;
	public Image storyRoleImage = null;
	/**
	 * Intro text scrolled in phase 4; replaced by the dialogue lines when phase 1 runs.
	 */
	public String[] storyLines = new String[] { "都市犯罪率越来越高",
			"罪犯犯罪行为也越来", "越猖獗。国家安全局", "为了保障城市秩序和",
			"大众的人身财产安全", "派遣两名出色的擒贼", "高手到这座城市，对",
			"各类罪犯进行抓捕。", };

	/**
	 * All images load in one try block, so an IOException leaves the failing image and every one
	 * after it null. The engine is built after the rain offsets and shares the same Random.
	 */
	public CrimeGameCanvas() {
		try {
			logoImage = Image.createImage("/logo.png");
			gameMenuBackground = Image.createImage("/gamemenu.png");
			sceneSelectImage = Image.createImage("/scenselect.png");

			titleBackground = Image.createImage("/initmenu.png");
			titleFont = Image.createImage("/initfont.png");

			selectFont = Image.createImage("/selectfont.png");
			storyImage = Image.createImage("/story.png");
			storyRoleImage = Image.createImage("/storyrole.png");
			menuFont = Image.createImage("/menufont.png");
			selectIcon = Image.createImage("/select.png");
			borderImage = Image.createImage("/border.png");

			roleSelectImage = Image.createImage("/roleselect.png");
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("logo error!");
		}

		random = new Random();
		rainStreaks = new byte[160];
		// (random.nextInt() >>> 1) clears the sign bit, so the remainder always lies in 0..125 and
		// fits a byte without going negative.
		for (int i = 0; i < this.rainStreaks.length; i++) {
			// 随机生成雨水数组
			this.rainStreaks[i] = (byte) ((random.nextInt() >>> 1) % 126);
		}
		gameEngine = new GameCanvas(this, random);
		gameEngine.loadProgress();
	}

	/** 画屏幕 */
	protected void paint(Graphics g) {

		directGraphics = DirectUtils.getDirectGraphics(g);

		switch (this.screenState) {

		case 0:
			/* Game Logo Screen */
			offsetX = (screenWidth - this.logoImage.getWidth()) >> 1;
			offsetY = (screenHeight - this.logoImage.getHeight()) >> 1;

			/* Clear the background screen */
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setColor(0xffffff);
			g.fillRect(0, 0, screenWidth, screenHeight);

			/* Game Logo Diplay */
			g.setClip(offsetX, offsetY, screenWidth, screenHeight);
			g.drawImage(this.logoImage, offsetX, offsetY, 0);
			break;

		case 2:
			/* Draw background */
			g.setClip(0, 0, screenWidth, screenHeight);
			g.drawImage(titleBackground, 0, 0, 0);

			/* Draw Game Logo animated clips */
			g.setClip(1, 14, 181, 55);
			// This clip shows only the first title piece, rows 0..54 and columns 0..180 of the
			// titleFont sheet.
			g.drawImage(titleFont, 1, 14, 0);
			// titleFont is a sheet. Drawing it at y=16 under a clip at y=71 shows its rows
			// 55..104, the second title piece.
			g.setClip(14, 71, 225, 50);
			g.drawImage(titleFont, 14, 16, 0);
			g.setColor(0x000000);
			// gameLoop cycles menuIndex through 0..21 in this state, so the prompt shows on 11 of
			// every 22 frames and blinks.
			if (menuIndex > 10) {
				g.setClip(0, screenHeight - 40, screenWidth, 25);
				g.drawString("按任意键继续", centerX, screenHeight - 40,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;

		case 3:
			offsetX = (screenWidth - borderImage.getWidth()) >> 1;
			offsetY = (screenHeight - borderImage.getHeight()) >> 1;

			/* Draw main options - gamemenu.png */
			g.setClip(0, 0, screenWidth, screenHeight);
			g.drawImage(gameMenuBackground, 0, 0, 0);

			/* Draw border frame - border.png */
			g.setClip(offsetX, offsetY + 50, 114, 125);
			g
					.drawImage(borderImage, offsetX, offsetY + 50,
							0);

			/* Select options for game */
			for (int i = 0; i < 5; i++) {
				g.setClip(offsetX + 32, offsetY + 56 + i * 25, 50, 13);
				g.drawImage(menuFont, offsetX + 32, offsetY + 56 + i * 12,
						0);
			}
			// The selected item is redrawn with the image moved 50 pixels left, so the 50-wide
			// clip shows sheet columns 50..99, the alternate look of the same row.
			g.setClip(offsetX + 32, offsetY + 56 + menuIndex * 25, 50, 13);
			g.drawImage(menuFont, offsetX - 18, offsetY + 56 + menuIndex * 12,
					0);

			/* Draw select icons - select.png */
			g.setClip(offsetX - 25, (offsetY + 50 + menuIndex * 25), 21, 27);
			g.drawImage(selectIcon, offsetX - 25, offsetY + 50 + menuIndex * 25,
					0);
			g
					.setClip(offsetX + borderImage.getWidth() + 4,
							(offsetY + 50 + menuIndex * 25), 21, 27);
			directGraphics.drawImage(selectIcon, offsetX + borderImage.getWidth() + 4,
					offsetY + 50 + menuIndex * 25, 0,
					DirectGraphics.FLIP_HORIZONTAL);
			break;

		case 4:
			this.gameEngine.drawFrame(g);
			break;

		case 6:
			/* Draw game help menu */
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setColor(0x00000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0xffffff);
			// menuIndex is the help page, 0 or 1, flipped by left and right in keyPressed.
			switch (this.menuIndex) {
			case 0:
				g.drawString("游戏帮助", centerX, 15, Graphics.TOP | Graphics.HCENTER);
				g.drawString("游戏中玩家点击图标", centerX, 40, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("进行掷点，根据点数", centerX, 65, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("进行游戏，游戏光标", centerX, 90, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("会直接移动到掷点处", centerX, 115, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("玩家按下方向箭头可", centerX, 140, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("将光标移动到使用道", centerX, 165, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("具图标处。在进入小", centerX, 190, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("游戏后，玩家可通过", centerX, 215, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("4和6键或左右箭头操", centerX, 240, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("纵人物。确定键为5。", centerX, 265, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString("1/2", centerX, 290, (Graphics.TOP | Graphics.HCENTER));
				break;
			case 1:
				g.drawString("关于我们", centerX, 15, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("GAMES.EXAMPLE", centerX, 40, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("示例数码集团", centerX, 65, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("精彩游戏 随身畅玩", centerX, 90, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("北京客服电话", centerX, 115, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("000-00000000", centerX, 140, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("support@", centerX, 165, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("mail.example", centerX, 190,
						(Graphics.TOP | Graphics.HCENTER));
				g.drawString("内容提供商", centerX, 215, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("示例互动娱乐", centerX, 240,
						(Graphics.TOP | Graphics.HCENTER));
				g.drawString("制作工作室", centerX, 265, (Graphics.TOP | Graphics.HCENTER));
				g.drawString("2/2", centerX, 290, (Graphics.TOP | Graphics.HCENTER));
				break;
			}
			g.drawString("返回", screenWidth - 5, screenHeight - 10, (Graphics.BOTTOM | Graphics.RIGHT));
			break;

		case 7:
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setColor(0x00000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0xffffff);
			g.drawString("游戏设置", centerX, 15, (Graphics.TOP | Graphics.HCENTER));
			g.drawString("音乐：", centerX - 30, centerY, (Graphics.TOP | Graphics.HCENTER));
			g.drawString("开/关音乐", 5, (screenHeight - 10), (Graphics.BOTTOM | Graphics.LEFT));
			g.drawString("返回", screenWidth - 5, screenHeight - 10,
					(Graphics.BOTTOM | Graphics.RIGHT));
			if (soundOn) {
				g.setColor(0x00ff00);
				g.drawString("开启", centerX + 30, centerY, (Graphics.TOP | Graphics.HCENTER));
			} else {
				g.setColor(0xff0000);
				g.drawString("关闭", centerX + 30, centerY, (Graphics.TOP | Graphics.HCENTER));
			}
			break;

		case 9:
			// Only the top 245 pixels show the background; black stripes frame the title pieces,
			// and the panel from y 245 holds the role text.
			g.setClip(0, 0, screenWidth, 245);
			g.drawImage(gameMenuBackground, 0, 0, 0);

			g.setColor(0x00000000);
			g.setClip(0, 21, screenWidth, 114);
			g.fillRect(0, 21, screenWidth, 1);
			g.fillRect(0, 23, screenWidth, 44);
			g.fillRect(0, 68, screenWidth, 1);
			g.fillRect(0, 70, screenWidth, 1);
			g.fillRect(0, 73, screenWidth, 40);
			g.fillRect(0, 113, screenWidth, 1);

			g.setClip(0, 245, screenWidth, 76);
			g.fillRect(0, 245, screenWidth, 75);

			// Clip 20 with image 20 shows selectFont columns 0..96; clip 120 with image 23 shows
			// columns 97..190.
			g.setClip(20, 12, 97, 51);
			g.drawImage(selectFont, 20, 12, 0);
			g.setClip(120, 55, 94, 51);
			g.drawImage(selectFont, 23, 55, 0);
			// roleSelectImage is a strip of 43-pixel frames; shifting it left by menuIndex * 43
			// under a 43x43 clip at x 98 shows the frame for that role, e.g. role 2 draws the
			// image at x -28.
			g.setClip(((screenWidth - 43) >> 1), 200, 43, 43);
			g.drawImage(roleSelectImage,
					((screenWidth - 43) >> 1) - menuIndex * 43, 200,
					0);
			g.setClip(0, 245, screenWidth, 75);
			g.setColor(0xffffff);

			switch (menuIndex) {
			case 0:
				g.drawString("威廉 25岁 刑警", 0, 247, 0);
				g.drawString("坚强勇敢,擒贼高手", 0, 272, 0);
				break;
			case 1:
				g.drawString("小樱 20岁 特警", 0, 247, 0);
				g.drawString("擒贼能力突出的", 0, 272, 0);
				g.drawString("女特警", 0, 297, 0);
				break;
			case 2:
				g.drawString("大佬金 45岁 毒枭", 0, 247, 0);
				g.drawString("金钱欲,占有欲", 0, 272, 0);
				g.drawString("极强的暴徒", 0, 297, 0);
				break;
			case 3:
				g.drawString("小次郎 27岁 盗贼", 0, 247, 0);
				g.drawString("典型的偷盗高手", 0, 272, 0);
				break;
			}
			break;

		case 10:
			// Subtraction binds tighter than the shift, so this is (240 - 45) >> 1 = 97, centring
			// the 45-pixel box.
			offsetX = screenWidth - 45 >> 1;
			g.setClip(0, 0, screenWidth, 245);
			g.drawImage(gameMenuBackground, 0, 0, 0);

			g.setColor(0x00000000);
			g.setClip(0, 21, screenWidth, 114);
			g.fillRect(0, 21, screenWidth, 1);
			g.fillRect(0, 23, screenWidth, 44);
			g.fillRect(0, 68, screenWidth, 1);
			g.fillRect(0, 70, screenWidth, 1);
			g.fillRect(0, 73, screenWidth, 40);
			g.fillRect(0, 113, screenWidth, 1);

			g.setClip(0, 245, screenWidth, 76);
			g.fillRect(0, 245, screenWidth, 75);

			g.setClip(20, 12, 92, 51);
			// Drawing the sheet 191 pixels left shows columns 191..282, a different heading from
			// role selection; the second piece matches that screen.
			g.drawImage(selectFont, 20 - 191, 12, 0);
			g.setClip(120, 55, 94, 51);
			g.drawImage(selectFont, 23, 55, 0);
			// The black 45x45 box frames a 41x41 scene picture with a 2-pixel margin;
			// sceneSelectImage is a strip of 41-pixel frames chosen by shifting it left 41 or 82.
			g.setClip(offsetX, 196, 45, 45);
			g.setColor(0x00000000);
			g.fillRect(offsetX, 196, 45, 45);
			if (menuIndex == 0) {
				g.setClip(offsetX + 2, 198, 41, 41);
				g.drawImage(sceneSelectImage, offsetX + 2, 198, 0);
				g.setColor(0x00ffffff);
				g.setClip(0, 275, screenWidth, 60);
				g.drawString("温馨街市", centerX, 275, (Graphics.TOP | Graphics.HCENTER));
			} else if (menuIndex == 1) {
				// A locked scene shows no picture, only its name with a red "not opened" label.
				if (gameEngine.clearedStages >= 1) {
					g.setClip(offsetX + 2, 198, 41, 41);
					g.drawImage(sceneSelectImage, offsetX + 2 - 41, 198,
							0);
					g.setColor(0x00ffffff);
					g.setClip(0, 275, screenWidth, 60);
					g.drawString("街心花园", centerX, 275, (Graphics.TOP | Graphics.HCENTER));
				} else {
					g.setClip(0, 275, screenWidth, 60);
					g.setColor(0x00ff0000);
					g.drawString("街心花园未开启", centerX, 275, (Graphics.TOP | Graphics.HCENTER));
				}
			} else if (menuIndex == 2) {
				if (gameEngine.clearedStages == 2) {
					g.setClip(offsetX + 2, 198, 41, 41);
					g.drawImage(sceneSelectImage, offsetX + 2 - 82, 198,
							0);
					g.setColor(0x00ffffff);
					g.setClip(0, 275, screenWidth, 60);
					g.drawString("繁华都市", centerX, 275, (Graphics.TOP | Graphics.HCENTER));
				} else {
					g.setClip(0, 275, screenWidth, 60);
					g.setColor(0x00ff0000);
					g.drawString("繁华都市未开启", centerX, 275, (Graphics.TOP | Graphics.HCENTER));
				}
			}
			break;

		case 11:
			/* Title slide-in animation */
			g.setClip(0, 0, screenWidth, screenHeight);
			g.drawImage(titleBackground, 0, 0, 0);
			// The break inside this block leaves the switch, so the title pieces are drawn only
			// after the bars have passed.
			if (slideOffset < screenWidth) {
				/* Black streaks sweeping across the screen */
				g.setColor(0x000000);
				// Each row is a bar of width s + 480 starting at slideOffset + s, where s is that
				// row's offset; as slideOffset climbs to 240 every left edge passes the right
				// screen edge, uncovering the title.
				for (int i = 0; i < rainStreaks.length; i++) {
					g.setClip(slideOffset + rainStreaks[i], i * 2,
							rainStreaks[i] + (screenWidth << 1), 2);
					g.fillRect(slideOffset + rainStreaks[i], i * 2,
							rainStreaks[i] + (screenWidth << 1), 2);
				}
				break;
			}
			// The first piece slides in from the left: x = menuIndex - 219, so at menuIndex 220 it
			// lands at x 1, where state 2 draws it; the second piece enters from the right.
			g.setClip(menuIndex - 219, 14, 181, 55);
			g.drawImage(titleFont, menuIndex - 219, 14, 0);
			g.setClip(screenWidth - menuIndex + 6, 71, 225, 50);
			g.drawImage(titleFont, screenWidth - menuIndex + 6, 16, 0);
			break;

		case 12:
			/* Game Story Animated Screen */
			switch (storyPhase) {

			case 0:
				g.setClip(0, 0, screenWidth, screenHeight);
				g.setColor(0x000000);
				g.fillRect(0, 0, screenWidth, screenHeight);
				// A height of screenHeight - 2*storyOffset keeps the band centred: storyOffset 40
				// spans y 40..279. Past 160 the height is negative and nothing is drawn.
				g.setClip(0, storyOffset, screenWidth, screenHeight
						- (storyOffset << 1));
				g.drawImage(storyImage, 0, 0, 0);
				break;

			// Phases 0, 1 and 2 paint alike; only the direction gameLoop moves storyOffset
			// differs.
			case 1:
				g.setClip(0, 0, screenWidth, screenHeight);
				g.setColor(0x000000);
				g.fillRect(0, 0, screenWidth, screenHeight);
				g.setClip(0, storyOffset, screenWidth, screenHeight
						- (storyOffset << 1));
				g.drawImage(storyImage, 0, 0, 0);
				break;

			case 2:
				g.setClip(0, 0, screenWidth, screenHeight);
				g.setColor(0x000000);
				g.fillRect(0, 0, screenWidth, screenHeight);
				g.setClip(0, storyOffset, screenWidth, screenHeight
						- (storyOffset << 1));
				g.drawImage(storyImage, 0, 0, 0);
				break;

			case 3:
				g.setClip(0, 0, screenWidth, screenHeight);
				g.drawImage(storyImage, 0, 0, 0);
				g.setClip(0, screenHeight - 50, screenWidth, 50);

				g.setColor(0x8E5A00);
				g.fillRect(0, (screenHeight - 50), screenWidth, 50);
				g.setColor(0xFFE6A3);
				g.fillRect(2, screenHeight - 48, screenWidth - 4, 46);

				// The cut's position on the sheet is clip minus draw position: speaker 0 shows
				// columns 0..71 rows 0..75 on the left, 1 columns 72..143 rows 0..82 on the right,
				// 2 columns 80..139 rows 83..156 on the right, 3 columns 0..71 rows 76..176 on the
				// left.
				switch (storyRoleOrder[storyIndex]) {
				case 0:
					g.setClip(0, 194, 72, 76);
					g.drawImage(storyRoleImage, 0, 194, 0);
					g.setColor(0x009000);
					break;
				case 1:
					g.setClip(screenWidth - 72, 187, 72, 83);
					g.drawImage(storyRoleImage, screenWidth - 72 * 2, 187,
							0);
					g.setColor(0xFF004E);
					break;
				case 2:
					g.setClip(screenWidth - 60, 196, 60, 74);
					g.drawImage(storyRoleImage, screenWidth - 140, 196 - 83,
							0);
					g.setColor(0x5F0068);
					break;
				case 3:
					g.setClip(0, 169, 72, 101);
					g.drawImage(storyRoleImage, 0, 169 - 76, 0);
					g.setColor(0x0053FF);
					break;
				}
				g.setClip(0, screenHeight - 48, screenWidth, 48);
				g.drawString(storyLines[storyIndex], 4, screenHeight - 48 + 2,
						0);
				g.setColor(0xff0000);
				g.drawString("*按5键跳过*", centerX, (screenHeight - 21), Graphics.HCENTER
						| Graphics.TOP);
				break;

			case 4:
				/* Scrolling intro text */
				g.setClip(0, 0, screenWidth, screenHeight);
				g.setColor(0x000000);
				g.fillRect(0, 0, screenWidth, screenHeight);
				for (int i = 0; i < storyLines.length; i++) {

					if (offsetY + (i * 25) - 10 >= 0
							&& offsetY + (i * 25) + 20 - screenHeight <= 0) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0x666666);
					}
					g.setClip(0, offsetY + (i * 25) - 10, screenWidth, offsetY
							+ (i + 1) * 25);
					g.drawString(storyLines[i], centerX, offsetY + (i * 25),
							(Graphics.TOP | Graphics.HCENTER));

				}
				break;
			}
			break;
		}
	}

	/** 处理用户的按键消息 */
	protected void keyPressed(int keyCode) {

		switch (screenState) {
		// Any key leaves the title prompt for the main menu.
		case 2:
			screenState = 3;
			menuIndex = 0;
			break;

		case 3:
			switch (keyCode) {
			// -1 to -4 are the FullCanvas arrow codes, -5 the select key, -6 and -7 the left and
			// right soft keys. Down wraps 4 to 0, up wraps 0 to 4.
			case -2:
			case Canvas.KEY_NUM8:
				if (menuIndex > 3) {
					menuIndex = 0;
				} else {
					menuIndex++;
				}
				break;
			case -1:
			case Canvas.KEY_NUM2:
				if (menuIndex < 1) {
					menuIndex = 4;
				} else {
					menuIndex--;
				}
				break;

			case -5:
			case Canvas.KEY_NUM5:
			case -6:
				switch (menuIndex) {
				// Item 0 runs the story, which leads through role and scene selection into play.
				case 0:
					/* Movie Option */
					screenState = 12;
					menuIndex = 0;
					break;

				case 1:
					/* Start Game Option */
					if (this.gameEngine.loadGame() == 1) {
						screenState = 4;
						menuIndex = 0;
						this.rainStreaks = null;
						this.gameMenuBackground = null;
						this.sceneSelectImage = null;
						this.selectFont = null;
						this.titleBackground = null;
						this.titleFont = null;
						System.gc();
						sleepFrame();
					}
					break;

				case 2:
					/* Help Option */
					screenState = 6;
					menuIndex = 0;
					break;

				case 3:
					/* Game Options */
					screenState = 7;
					if (soundOn) {
						menuIndex = 0;
					} else {
						menuIndex = 1;
					}
					break;

				case 4:
					// gameLoop stops at its next test of running.
					running = false;
					break;
				}
				break;
			}
			break;

		case 4:
			this.gameEngine.handleKey(keyCode);
			break;

		case 6:
			switch (keyCode) {
			case -3:
			case Canvas.KEY_NUM4:
				// With two pages, left or right from either page lands on the other.
				if (menuIndex < 1) {
					menuIndex = 1;
				} else {
					menuIndex--;
				}
				break;
			case -4:
			case Canvas.KEY_NUM6:
				if (menuIndex > 0) {
					menuIndex = 0;
				} else {
					menuIndex++;
				}
				break;
			case -7:
				screenState = 3;
				menuIndex = 0;
				break;
			}
			break;

		case 9:
			switch (keyCode) {
			case -3:
			case Canvas.KEY_NUM4:
				// Four roles wrap within 0..3.
				if (menuIndex < 1) {
					menuIndex = 3;
				} else {
					menuIndex--;
				}
				break;
			case -4:
			case Canvas.KEY_NUM6:
				if (menuIndex > 2) {
					menuIndex = 0;
				} else {
					menuIndex++;
				}
				break;
			case -5:
			case Canvas.KEY_NUM5:
			case -6:
				this.gameEngine.playerRole = menuIndex;
				screenState = 10;
				menuIndex = 0;
				break;
			}
			break;

		case 10:
			switch (keyCode) {
			case -3:
			case Canvas.KEY_NUM4:
				// Three scenes wrap within 0..2.
				if (menuIndex < 1) {
					menuIndex = 2;
				} else {
					menuIndex--;
				}
				break;
			case -4:
			case Canvas.KEY_NUM6:
				if (menuIndex > 1) {
					menuIndex = 0;
				} else {
					menuIndex++;
				}
				break;
			case -5:
			case Canvas.KEY_NUM5:
			case -6:
				// Scene 1 needs clearedStages of at least 1 and scene 2 needs clearedStages equal to 2,
				// matching the locked labels painted in state 10.
				if (menuIndex <= gameEngine.clearedStages) {
					// Example: with clearedStages 1, scenes 0 and 1 start play and choosing 2 does
					// nothing.
					gameEngine.stageCycle = (byte) menuIndex;
					gameEngine.nextScene = gameEngine.stageCycle;
					gameEngine.newPlayerPending = true;
					screenState = 4;
					menuIndex = 0;
					this.rainStreaks = null;
					this.gameMenuBackground = null;
					this.sceneSelectImage = null;
					this.selectFont = null;
					this.titleBackground = null;
					this.titleFont = null;
					System.gc();
					sleepFrame();
				}
				break;
			}
			break;

		case 7:
			switch (keyCode) {
			case -7:
				screenState = 3;
				menuIndex = 0;
				break;

			// Left soft key toggles sound; right soft key returns to the menu.
			case -6:
				soundOn = !soundOn;
				break;
			}

			break;

		case 12:
			switch (storyPhase) {
			// Only the dialogue phase takes keys; 5 or select jumps to phase 2, the closing
			// curtain, skipping the remaining lines.
			case 3:
				switch (keyCode) {

				case Canvas.KEY_NUM5:
				case -6:
				case -5:
					menuIndex = 0;
					storyPhase = 2;
					break;
				}
				break;
			}
			break;
		}
	}

	/**
	 * Releases reach the engine only during play.
	 */
	protected void keyReleased(int keyCode) {
		switch (screenState) {
		case 4:
			this.gameEngine.handleKeyRelease(keyCode);
			break;
		}
	}

	/**
	 * Each pass handles one tick of the current state. Most states end with refreshFrame, pacing
	 * the loop at 50 ms a pass; play state calls only gameEngine.update, so its pacing rests with
	 * the engine.
	 */
	public boolean gameLoop() {
		while (running) {
			switch (this.screenState) {
			/* Logo screen countdown */
			case 0:
				// Roughly 32 frames of 50 ms, about 1.6 seconds, before the slide-in; the logo is
				// freed since no later state draws it.
				if (this.menuIndex > 30) {
					screenState = 11;
					menuIndex = 0;
					this.logoImage = null;
					System.gc();
					sleepFrame();
				} else {
					menuIndex++;
				}
				refreshFrame();
				break;

			case 2:
				/* Waiting for user input */
				if (menuIndex > 20) {
					menuIndex = 0;
				} else {
					menuIndex++;
				}
				refreshFrame();

				break;

			case 6:
			case 7:
			case 3:
			case 9:
			case 10:
				/* Waiting for user input */
				refreshFrame();
				break;

			case 4:
				/* Playing Game */
				this.gameEngine.update();
				break;

			case 12:
				switch (storyPhase) {
				case 0:
					storyOffset = 0;

					// Closes the curtain within this one pass: storyOffset climbs by 2 from 0 to
					// 162 over 81 frames, then the intro text starts just below the screen.
					while ((storyOffset - centerY <= 0)) {
						refreshFrame();
						storyOffset += 2;
					}
					storyPhase = 4;
					offsetY = screenHeight;
					break;

				case 1:
					/* Story animation (Phase Two) */
					storyOffset = centerY;
					// Opens the curtain from the middle: 160 down to 2 in steps of 2, 80 frames.
					while (storyOffset > 0) {
						refreshFrame();
						storyOffset -= 2;
					}
					menuIndex = 0;
					storyPhase = 3;
					storyLines = new String[] { "我们出来混的",
							"打打杀杀要低调", "赚钱要高调,哈哈",
							"穿金带银的那么多", "又要开始忙碌了!",
							"哼!你就等着!", "作茧自缚吧!",
							"天黑路滑社会复杂", "我绝不允许犯罪出现",
							"呦西~只有我不想偷的", "没有我偷不到的",
							"我的职责就是抓贼", "金叔很生气!", "后果很严重!",
							"出来混,早晚是要还的", "让我这超级美女警察",
							"去抓贼吧!!", };
					break;

				case 2:
					storyOffset = 0;

					// Same closing curtain as phase 0; then the story text and images are dropped
					// and role selection follows.
					while ((storyOffset - centerY <= 0)) {
						refreshFrame();
						storyOffset += 2;
					}
					storyIndex = 0;
					screenState = 9;
					storyLines = null;
					storyImage = null;
					storyRoleImage = null;
					System.gc();
					break;

				case 3:
					/* Story Script Output */
					if (menuIndex > 319) {
						menuIndex = 0;
						storyPhase = 2;
					} else {
						menuIndex++;
						storyIndex = (byte) (menuIndex / 20);
						sleepFrame();
					}
					refreshFrame();
					break;

				case 4:
					// Text rises 2 pixels a pass from offsetY 320 until below -320, about 321
					// passes; then the intro text and title images are dropped and phase 1
					// follows.
					if (offsetY < -screenHeight) {
						storyPhase = 1;
						offsetX = 0;
						offsetY = 0;
						rainStreaks = null;
						storyLines = null;
						titleBackground = null;
						titleFont = null;
						System.gc();
						break;
					}
					offsetY -= 2;
					refreshFrame();
					break;
				}
				break;

			case 11:
				// Bars sweep 40 pixels per frame, then menuIndex moves the title pieces 11 pixels
				// per frame for 20 frames before the prompt screen.
				if (slideOffset < screenWidth) {
					slideOffset += 40;
				} else if (menuIndex < 220) {
					menuIndex += 11;
				} else {
					screenState = 2;
					menuIndex = 0;
				}
				refreshFrame();
				break;
			}
		}
		return running;
	}

	/**
	 * gameEngine is null afterwards, so no method that uses it may run later.
	 */
	public void releaseResources() {
		this.gameEngine.dispose();
		this.logoImage = null;
		this.titleBackground = null;
		this.titleFont = null;
		this.gameMenuBackground = null;
		this.sceneSelectImage = null;
		this.selectFont = null;
		this.selectIcon = null;
		this.menuFont = null;
		this.borderImage = null;
		roleSelectImage = null;
		this.gameEngine = null;
	}

	/**
	 * Called when the canvas leaves the display; soundOn stays false when it returns, and the
	 * engine's first three music players are stopped and closed.
	 */
	protected void hideNotify() {
		soundOn = false;
		for (int i = 0; i < 3; i++) {
			this.gameEngine.musicPlayers[i].stop();
			this.gameEngine.musicPlayers[i].close();
		}
		sleepFrame();
	}

	/**
	 * repaint only queues a paint; the 50 ms sleep sets the pace, about 20 frames a second at
	 * most.
	 */
	public void refreshFrame() {
		this.repaint();
		try {
			Thread.sleep(50L);
		} catch (InterruptedException e) {
			e.printStackTrace();
			System.out.println("Thread sleep error!");
		}
	}

	/**
	 * One frame's pause without a repaint, used after state changes and gc calls.
	 */
	public static void sleepFrame() {
		try {
			Thread.sleep(50L);
		} catch (InterruptedException e) {
			e.printStackTrace();
			System.out.println("Thread sleep error!");
		}
	}
}
