/*
 * Runs a falling-block puzzle board where pieces stack in a grid of rows and columns, and any run
 * of three or more same-colored blocks in a row, column or diagonal is removed. Logic() drives two
 * states. In STATE_DOWN the active piece steps down every maxFrame ticks until toBelow locks it
 * into frame. In STATE_ORDER the board fires props, drops floating blocks and clears matches one
 * step at a time until nothing changes, then spawns the next piece or ends the game. frame holds
 * the settled blocks, and temframe is a row-cloned copy with the active piece laid over it, which
 * is what gets painted and checked for a full board. SaveData and LoadData write and read the same
 * field order.
 */
package com.zenvidex.tetris;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.Main.AniManager;
import com.zenvidex.Main.GameConst;
import com.zenvidex.Main.GameMain;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.bricks.Block;
import com.zenvidex.bricks.Bricks;
import com.zenvidex.sound.FairySound;
import com.zenvidex.util.FRect;
import com.zenvidex.util.Ftool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class GameView extends GameConst {
    /**
     * The active piece is falling and reacts to input.
     */
    public static final byte STATE_DOWN = 1;
    /**
     * The board is settling: props, gravity and match clearing run with no active piece.
     */
    public static final byte STATE_ORDER = 2;

    /**
     * Null while the board settles; every method that moves or draws the piece checks for null
     * first.
     */
    protected Bricks brick; //当前方块
    /**
     * Preview piece. getBricks hands out a clone of it and replaces it with a new one.
     */
    private Bricks nextBrick;
    /**
     * Both grids are indexed [row][column]; temframe rows are replaced by clones of frame rows,
     * never shared with them.
     */
    protected Block[][] frame = new Block[BlockLine][BlockRow];  	//旧的数据
    protected Block[][] temframe = new Block[BlockLine][BlockRow];  //新的数据;
    /**
     * Pixel origin of the grid's top-left cell, inset 16 pixels by setGamePosition.
     */
    public float startX,startY;
    /**
     * Grid cell of the top-left corner of the piece's 3x3 shape box.
     */
    protected int downBrickX,downBrickY;   // 当前方块的位置
    private int speed;
    /**
     * Row the piece's box would reach on a hard drop; stays -1 until checkBrickDownSite first
     * finds one.
     */
    protected int foreCastY = -1;
    private int combClear = 0;    //连消
    /**
     * Indexed by speed 0..9; each value is the number of ticks between steps, so speed 3 means a
     * step every 14 ticks.
     */
    private int[] levelFrame = new int[]{22,19,16,14,13,12,12,12,12,12};		//每一级方块运行速度
    /**
     * Ticks counted toward maxFrame; both STATE_DOWN and STATE_ORDER use it.
     */
    private int currentFrame = 0;
    public int maxFrame = 15;
    /**
     * Only saved and loaded here.
     */
    private int curRunTime=0, maxRunTime=10;
    public int state = STATE_DOWN;
    private GameMain gameMain;
    public DropBlockManager drop;
    private FRect rect;
    private FairyPlayer player,comb;
    /**
     * -1 means no combo banner is shown; 0..60 is how many draws the banner has been on screen.
     */
    private int combShowFrame = -1;
    /**
     * Frame of the combo animation, capped at 3 when drawn.
     */
    private int combIndex = 0;

    /**
     * Both sprite sets are loaded once; every Block this view creates shares the Block player.
     */
    public GameView(GameMain gameMain,FRect rect) {
        this.gameMain = gameMain;
        drop = new DropBlockManager();
        this.rect = rect;
        player = new FairyPlayer(Const.SpritePath +"Block");
        comb = new FairyPlayer(Const.SpritePath +"comb");
    }


    //重新开始
    public void reSet(){
        // Clearing the preview makes getBricks roll a fresh preview when createDownBrick runs
        // below.
        nextBrick = null;
        combClear = 0;
        state = STATE_DOWN;
        drop.Clear();
        for(int i=0;i<BlockLine;i++){
            for(int j=0;j<BlockRow;j++){
                temframe[i][j] = null;
                frame[i][j] = null;
            }
        }
        brick = null;
        combShowFrame = -1;
        // Spawning sets currentFrame from the old maxFrame, so the first step timing follows the
        // previous speed.
        createDownBrick();
        // speed must be within 0..9 here, because it indexes levelFrame without a range check.
        maxFrame = levelFrame[speed];

    }

    public void setGameSpeed(int speed){
        // speed is stored even when it is out of range, but maxFrame only changes for 0..9.
        this.speed = speed;
        if(speed>=0 && speed<=9){
            maxFrame = levelFrame[speed];
        }
        System.out.println("setGameSpeed = ===   "+speed +"   "+maxFrame);

    }

    public void addGameSpeed(){
        // Steps up one level; at level 9 the call does nothing.
        int speed = this.speed+1;
        if(speed>=0 && speed<=9){
            setGameSpeed(speed);
        }
    }

    public void setGamePosition(float x,float y){
        // With x = 100 the grid's first column is painted at 116.
        startX = x + 16;
        startY = y + 16;
    }

    public float[] getGamePosition(){
        return new float[]{startX,startY};
    }

    public Block[][] getFrameBlock(){
        return frame;
    }

    /**
     * Paints temframe so the active piece shows, with cell (i, j) at startX + j*BlockWidth. The
     * preview, falling drop effects and the combo banner are drawn on top, in that order.
     */
    public void drawGame(Graphics g){
        Block ball;
        for(int i=0;i<BlockLine;i++){
            for(int j=0;j<BlockRow;j++){
                ball = temframe[i][j];
                if(ball!=null){
                    ball.Paint(g, startX+j*BlockWidth,startY+i*BlockHeight);
                }
            }
        }
        drawNextBrick(g);
        drop.Paint(g);
        drawComb(g);
    }

    //绘制下一个方块
    private void drawNextBrick(Graphics g){
        // Centers the preview shape on the point (40, 40) from rect's corner, using 20-pixel
        // cells. The four scans find the topmost, bottommost, leftmost and rightmost occupied rows
        // and columns of the 3x3 shape. For a shape filling only row 1, columns 0..2: mt = mb = 1,
        // ml = 0, mr = 2, width 60, height 20, master_x = 40-30-0 = 10, master_y = 40-10-20 = 10.
        if(nextBrick!=null){
            int length = nextBrick.block.length;
            int length2 = nextBrick.block[0].length;
            int mt = 0,mb = 2,ml = 0 ,mr = 2 ;
            boolean flag = false;
            for(int i=0;i<3;i++){
                for(int j=0;j<3;j++){
                    if(nextBrick.block[i][j]!=null){
                        flag = true;
                    }
                }
                // flag is set inside the row loop but checked only after it, so the first row
                // holding any block ends the scan.
                if(flag){
                    mt = i;
                    break;
                }
            }
            flag = false;
            for(int i=2;i>=0;i--){
                for(int j=0;j<3;j++){
                    if(nextBrick.block[i][j]!=null){
                        flag = true;
                    }
                }
                if(flag){
                    mb = i;
                    break;
                }
            }
            flag = false;
            for(int i=0;i<3;i++){
                for(int j=0;j<3;j++){
                    if(nextBrick.block[j][i]!=null){
                        flag = true;
                    }
                }
                if(flag){
                    ml = i;
                    break;
                }
            }
            flag = false;
            for(int i=2;i>=0;i--){
                for(int j=0;j<3;j++){
                    if(nextBrick.block[j][i]!=null){
                        flag = true;
                    }
                }
                if(flag){
                    mr = i;
                    break;
                }
            }
            int tpBlockWidth = 20;
            int tpBlockHeight = 20;
            int lex = ml * tpBlockWidth;
            int ley = mt * tpBlockHeight;
            int height = (mb-mt+1) *tpBlockHeight;
            int width = (mr-ml+1) *tpBlockWidth;
            int master_x = 40 - (width/2) -lex;
            int master_y = 40 -(height/2) -ley;

            // The constants net to a 2-pixel offset.
            float offx = master_x +10-10+2;
            float offy = master_y +10-10+2;

            Block[][] data = nextBrick.block;
            for(int i=0;i<data.length;i++){
                for(int j=0;j<data[0].length;j++){
                    if(data[i][j]!=null){
                        data[i][j].Paint(g, rect.x+offx +j*tpBlockWidth  , rect.y+offy+i*tpBlockHeight, tpBlockWidth/BlockWidth, tpBlockHeight/BlockHeight);
                    }
                }
            }
        }

    }

    //连击的效果
    private void drawComb(Graphics g){
        // The banner fades and rises one pixel per draw from screen center; at 60 its alpha is 1 -
        // 0.9 = 0.1, and after that it is hidden again.
        if(combShowFrame>=0){
            g.setAlpha(1-combShowFrame*0.015f);
            combIndex = (combIndex < 3 ? combIndex : 3);
            comb.getFrame(combIndex).paint(g, Const.StageWidth>>1, (Const.StageHeight>>1)-combShowFrame);
            // Alpha is restored so later drawing is not faded.
            g.setAlpha(1);
            combShowFrame +=1;
            if(combShowFrame>60)combShowFrame=-1;
        }
    }

    /**
     * Takes a combo level of 1..4 and turns it into animation frame 0..3, then restarts the
     * banner.
     */
    private void showComb(int combIndex){
        combShowFrame =0;
        this.combIndex = combIndex-1;
        gameMain.hero.doAction(Hero.ACTION_HAPPY);
    }

    //更新位置…,并检查是否有同一个颜色消除
    public boolean checkClear(){
        // Every occupied cell that is not PROPS_STONE is scanned in four directions: row, column
        // and both diagonals. Any run of three or more matching colors goes into disBlock, and
        // disBlock skips duplicates so a block shared by two runs is removed once.
        disBlock.removeAllElements();
        for(int i=0;i<BlockLine;i++){
            for(int j=0;j<BlockRow;j++){
                if(frame[i][j]==null)continue;

                int color = frame[i][j].color;
                // PROPS_STONE never starts a match. It can still join a run through the equality
                // checks, but only when the starting cell has the same color, which this line
                // rules out.
                if(color == PROPS_STONE)continue;

                // Horizontal run through (i, j): walks left, then right, stopping at the first gap
                // or color change.
                Vector<Block> xVector = new Vector<Block>();
                xVector.add(frame[i][j]);
                // setCell stamps each matched block with its grid position, which the removal loop
                // later reads back as cellY (row) and cellX (column).
                frame[i][j].setCell(i, j, startX, startY);
                for(int z=j-1;z>=0;z--){
                    if(frame[i][z]!=null && frame[i][z].color == color){
                        xVector.add(frame[i][z]);
                        frame[i][z].setCell(i, z, startX, startY);
                    }else{
                        break;
                    }
                }
                for(int z=j+1;z<BlockRow;z++){
                    if(frame[i][z]!=null && frame[i][z].color == color){
                        xVector.add(frame[i][z]);
                        frame[i][z].setCell(i, z, startX, startY);
                    }else{
                        break;
                    }
                }

                // Vertical run: walks up, then down, with the same stopping rule.
                Vector<Block> yVector = new Vector<Block>();
                yVector.add(frame[i][j]);
                frame[i][j].setCell(i, j, startX, startY);
                for(int z=i-1;z>=0;z--){
                    if(frame[z][j]!=null && frame[z][j].color == color){
                        yVector.add(frame[z][j]);
                        frame[z][j].setCell(z, j, startX, startY);
                    }else{
                        break;
                    }
                }
                for(int z=i+1;z<BlockLine;z++){
                    if(frame[z][j]!=null && frame[z][j].color == color){
                        yVector.add(frame[z][j]);
                        frame[z][j].setCell(z, j, startX, startY);
                    }else{
                        break;
                    }
                }

                // Rising diagonal: going left moves down one row per column, going right moves up.
                // From (5,3) it checks (6,2), (7,1) and so on, then (4,4), (3,5) and so on.
                Vector<Block> pVector = new Vector<Block>();
                pVector.add(frame[i][j]);
                frame[i][j].setCell(i, j, startX, startY);
                for(int z=j-1;z>=0;z--){
                    // For z = j-1, zi = i+1; each further step left adds one row.
                    int zi = i + (j-1-z) +1;
                    if(zi<BlockLine && frame[zi][z]!=null && frame[zi][z].color == color){
                        pVector.add(frame[zi][z]);
                        frame[zi][z].setCell(zi, z, startX, startY);
                    }else{
                        break;
                    }
                }

                for(int z=j+1;z<BlockRow;z++){
                    // For z = j+1, zi = i-1; each further step right removes one row.
                    int zi = i - (z-(j+1)) -1;
                    if(zi>=0 && frame[zi][z]!=null && frame[zi][z].color == color){
                        pVector.add(frame[zi][z]);
                        frame[zi][z].setCell(zi, z, startX, startY);
                    }else{
                        break;
                    }
                }

                // Falling diagonal: going left moves up one row per column, going right moves
                // down. From (5,3) it checks (4,2) and (6,4).
                Vector<Block> nVector = new Vector<Block>();
                nVector.add(frame[i][j]);
                frame[i][j].setCell(i, j, startX, startY);
                for(int z=j-1;z>=0;z--){
                    int zi = i - (j-1-z) -1;
                    if(zi>=0 && frame[zi][z]!=null && frame[zi][z].color == color){
                        nVector.add(frame[zi][z]);
                        frame[zi][z].setCell(zi, z, startX, startY);
                    }else{
                        break;
                    }
                }

                for(int z=j+1;z<BlockRow;z++){
                    int zi = z - (j+1) + i+1;

                    if(zi<BlockLine && frame[zi][z]!=null && frame[zi][z].color == color){
                        nVector.add(frame[zi][z]);
                        frame[zi][z].setCell(zi, z, startX, startY);
                    }else{
                        break;
                    }
                }

                // A run counts only with three or more blocks, the start cell included.
                int size = xVector.size();
                if(size>2){
                    for(int t=0;t<size;t++){
                        if(disBlock.contains(xVector.get(t))==false){
                            disBlock.add(xVector.get(t));
                        }
                    }
                }

                size = yVector.size();
                if(size>2){
                    for(int t=0;t<size;t++){
                        if(disBlock.contains(yVector.get(t))==false){
                            disBlock.add(yVector.get(t));
                        }
                    }
                }

                size = pVector.size();
                if(size>2){
                    for(int t=0;t<size;t++){
                        if(disBlock.contains(pVector.get(t))==false){
                            disBlock.add(pVector.get(t));
                        }
                    }
                }
                size = nVector.size();
                if(size>2){
                    for(int t=0;t<size;t++){
                        if(disBlock.contains(nVector.get(t))==false){
                            disBlock.add(nVector.get(t));
                        }
                    }
                }
            }
        }
        // Any run that was kept already puts at least three distinct blocks here, so this holds
        // whenever a match was found.
        int size = disBlock.size();
        if(size>2){
            int i;
            for(i=0;i<size;i++){
                Block temp = disBlock.get(i);
                AniManager.addAnimation(new FairyPlayer(Const.SpritePath + "effect.ani"), (int)(temp.cellX*BlockWidth+startX),(int)(temp.cellY*BlockHeight+startY), 0);
                // The block is removed from frame only; the gaps it leaves are closed by
                // checkCanDown on a later tick.
                frame[temp.cellY][temp.cellX] =  null;
            }
            // combClear counts clears since the last piece spawned: the first clear plays sound 3,
            // and later ones show combo banners 1 to 4 (4 for every clear after the fourth).
            if(combClear==0){
                FairySound.PlaySound(3);
            }else if(combClear ==1){
                showComb(1);
                FairySound.PlaySound(4);
            }else if(combClear ==2){
                showComb(2);
                FairySound.PlaySound(4);
            }else if(combClear ==3){
                showComb(3);
                FairySound.PlaySound(4);
            }else if(combClear >3){
                showComb(4);
                FairySound.PlaySound(4);
            }
            // Score is the clear's position in the chain times the blocks removed; the third clear
            // in a row with 4 blocks adds 3*4 = 12.
            gameMain.addScore((combClear+1)*size);
            combClear++;
            // Rebuilds temframe from frame so the removed cells disappear from the drawing.
            copyFlush();
            brick = null;
            return true;
        }else{
            copy();
            brick = null;
        }
        return false;
    }

    //看是否有能消的方块
    public boolean checkClearIs(){
        // Uses the same four-direction scan as checkClear, but only reports whether a match
        // exists. It fills disBlock and removes nothing.
        disBlock.removeAllElements();
        int i,size,z,t;
        for(i=0;i<BlockLine;i++){
            for(int j=0;j<BlockRow;j++){
                if(frame[i][j]==null)continue;
                // Skipping blocks already collected cannot change the result, because disBlock
                // holds at least three blocks once any run is found.
                if(disBlock.contains(frame[i][j]))continue;

                int color = frame[i][j].color;
                if(color == PROPS_STONE)continue;
                
                Vector<Block> xVector = new Vector<Block>();
                xVector.add(frame[i][j]);
                frame[i][j].setCell(i, j, startX, startY);
                // The stopping test is folded into the loop header; it behaves like the explicit
                // breaks in checkClear.
                for(z=j-1;z>=0 && frame[i][z]!=null && frame[i][z].color == color;z--){
                    xVector.add(frame[i][z]);
                    frame[i][z].setCell(i, z, startX, startY);
                }
                for(z=j+1;z<BlockRow && frame[i][z]!=null && frame[i][z].color == color; z++){
                    xVector.add(frame[i][z]);
                    frame[i][z].setCell(i, z, startX, startY);
                }

                Vector<Block> yVector = new Vector<Block>();
                yVector.add(frame[i][j]);
                frame[i][j].setCell(i, j, startX, startY);
                for(z=i-1;z>=0 && frame[z][j]!=null && frame[z][j].color == color;z--){
                    yVector.add(frame[z][j]);
                    frame[z][j].setCell(z, j, startX, startY);
                }
                for(z=i+1;z<BlockLine && frame[z][j]!=null && frame[z][j].color == color;z++){
                    yVector.add(frame[z][j]);
                    frame[z][j].setCell(z, j, startX, startY);
                }

                Vector<Block> pVector = new Vector<Block>();
                pVector.add(frame[i][j]);
                frame[i][j].setCell(i, j, startX, startY);
                for(z=j-1;z>=0;z--){
                    int zi = i + (j-1-z) +1;
                    if(zi<BlockLine && frame[zi][z]!=null && frame[zi][z].color == color){
                        pVector.add(frame[zi][z]);
                        frame[zi][z].setCell(zi, z, startX, startY);
                    }else{
                        break;
                    }
                }

                for(z=j+1;z<BlockRow;z++){
                    int zi = i - (z-(j+1)) -1;
                    if(zi>=0 && frame[zi][z]!=null && frame[zi][z].color == color){
                        pVector.add(frame[zi][z]);
                        frame[zi][z].setCell(zi, z, startX, startY);
                    }else{
                        break;
                    }
                }

                Vector<Block> nVector = new Vector<Block>();
                nVector.add(frame[i][j]);
                frame[i][j].setCell(i, j, startX, startY);
                for(z=j-1;z>=0;z--){
                    int zi = i - (j-1-z) -1;
                    if(zi>=0 && frame[zi][z]!=null && frame[zi][z].color == color){
                        nVector.add(frame[zi][z]);
                        frame[zi][z].setCell(zi, z, startX, startY);
                    }else{
                        break;
                    }
                }

                for(z=j+1;z<BlockRow;z++){
                    int zi = z - (j+1) + i+1;
                    if(zi<BlockLine && frame[zi][z]!=null && frame[zi][z].color == color){
                        nVector.add(frame[zi][z]);
                        frame[zi][z].setCell(zi, z, startX, startY);
                    }else{
                        break;
                    }
                }

                size = xVector.size();
                if(size>2){
                    for(t=0;t<size;t++){
                        if(disBlock.contains(xVector.get(t))==false){
                            disBlock.add(xVector.get(t));
                        }
                    }
                }

                size = yVector.size();
                if(size>2){
                    for(t=0;t<size;t++){
                        if(disBlock.contains(yVector.get(t))==false){
                            disBlock.add(yVector.get(t));
                        }
                    }
                }

                size = pVector.size();
                if(size>2){
                    for(t=0;t<size;t++){
                        if(disBlock.contains(pVector.get(t))==false){
                            disBlock.add(pVector.get(t));
                        }
                    }
                }
                size = nVector.size();
                if(size>2){
                    for(t=0;t<size;t++){
                        if(disBlock.contains(nVector.get(t))==false){
                            disBlock.add(nVector.get(t));
                        }
                    }
                }
            }
        }
        // True when at least one run of three or more exists.
        return disBlock.size()>2;
    }
    
    //判断是否还有可以下落的方块
    public boolean checkCanDown(){
        // Compacts each column. For every empty cell, scanned from the bottom up, the nearest
        // block above it moves down into it. Rows 0..3 holding [A, null, B, null] become [null,
        // null, A, B] in one call, so each column settles in a single step rather than one row per
        // tick.
        int i,j,z;
        boolean isNeedDown = false;
        for(i=0;i<BlockRow;i++){
            // Row 0 is never filled here, since nothing can sit above it, but its block can still
            // move down.
            for(j=BlockLine-1;j>0;j--){
                if(frame[j][i]==null){
                    for(z=j-1;z>=0;z--){
                        if(frame[z][i]!=null){
                            frame[j][i] = frame[z][i];
                            frame[z][i] = null;
                            isNeedDown = true;
                            break;
                        }
                    }
                }
            }
        }
        // Redraws from frame so the blocks appear in their new rows.
        copyFlush();
        return isNeedDown;
    }

    /**
     * True when any column has a block above an empty cell; uses the same scan as checkCanDown and
     * changes nothing.
     */
    public boolean checkCanDownIs(){
        for(int i=0;i<BlockRow;i++){
            for(int j=BlockLine-1;j>0;j--){
                if(frame[j][i]==null){
                    for(int z=j-1;z>=0;z--){
                        if(frame[z][i]!=null){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Only the first prop found when scanning each column from the bottom fires per call. Row 0 is
     * never scanned. PROPS_L clears its own cell and everything below it in that column. PROPS_N
     * clears the 3x3 area around itself. PROPS_S removes itself and every block matching the
     * color of the block right under it.
     */
    private boolean isProps(){
        for(int i=0;i<BlockRow;i++){
            for(int j=BlockLine-1;j>0;j--){
                if(frame[j][i]==null)continue;

                if(frame[j][i].color == PROPS_L){
                    // Walks from the prop down to the bottom row, removing the prop and every
                    // block under it.
                    for(int z=j;z<BlockLine;z++){
                        Block block = frame[z][i];
                        if(frame[z][i]!=null){
                            AniManager.addAnimation(new FairyPlayer(Const.SpritePath +"effect.ani"),(int) (i*BlockWidth+startX), (int) (z*BlockHeight+startY), 0);
                            frame[z][i] = null;
                        }
                    }
                    copyFlush();
                    FairySound.PlaySound(10);
                    return true;
                }else if(frame[j][i].color == PROPS_N){
                    int temX,temY;
                    // zone ends up as the offsets -1, 0 and 1, because zone[1] keeps Java's
                    // default 0.
                    int[] zone = new int[3];
                    zone[0] = -1;
                    zone[2] = 1;
                    for(int z=0;z<zone.length;z++){
                        for(int p=0;p<zone.length;p++){
                            temY = j + zone[z];
                            temX = i + zone[p];
                            // Cells of the 3x3 area that fall off the grid are skipped.
                            if(temX>=0 && temX<BlockRow && temY>=0 && temY<BlockLine){
                                if(frame[temY][temX]!=null){
                                    AniManager.addAnimation(new FairyPlayer(Const.SpritePath + "effect.ani"), (int)(temX*BlockWidth+startX),(int)(temY*BlockHeight+startY), 0);
                                    frame[temY][temX]=null;
                                }
                            }
                        }
                    }
                    FairySound.PlaySound(10);
                    copyFlush();
                    return true;
                }else if(frame[j][i].color == PROPS_S){
                   AniManager.addAnimation(new FairyPlayer(Const.SpritePath +"effect.ani"),(int) (i*BlockWidth+startX), (int) (j*BlockHeight+startY), 0);
                    frame[j][i] = null;
                    // If the cell under a PROPS_S block is empty or off the grid, only the bomb
                    // is removed and the method returns false, so the board settles through the
                    // normal path.
                    int celly = j+1;
                    if(celly>=0 && celly<BlockLine){
                        Block temp = frame[celly][i];
                        if(temp!=null){
                            int color = temp.color;
                            // Removes every block in the grid with that color, including the one
                            // under the bomb.
                            for(int z=0;z<BlockLine;z++){
                                for(int p=0;p<BlockRow;p++){
                                    Block temp1 = frame[z][p];
                                    if(temp1!=null && temp1.color==color){
                                        AniManager.addAnimation(new FairyPlayer(Const.SpritePath + "effect.ani"), (int)(p*BlockWidth+startX),(int)(z*BlockHeight+startY), 0);
                                        frame[z][p]=null;
                                    }
                                }
                            }
                            FairySound.PlaySound(10);
                            copyFlush();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    public void Logic(){
        drop.Logic();
        switch(state){
            case STATE_DOWN:{
                if(currentFrame>=maxFrame){
                    toBelow();
                }else{
                    currentFrame++;
                }
            }break;
            case STATE_ORDER:{
                if(currentFrame>=maxFrame){
                    // do/while(false) runs once and lets a fired prop skip the rest, so each
                    // settle step does exactly one action.
                    do{
                        if(isProps())break;
                        boolean isCanDown = checkCanDownIs();
                        boolean isClear = checkClearIs();
                        // Gravity wins whenever blocks can fall, so matches are removed only on a
                        // settled board.
                        if(isCanDown && !isClear){
                            checkCanDown();
                        }else if(!isCanDown && isClear){
                            checkClear();
                        }else if(isCanDown && isClear){
                            checkCanDown();
                        }else{
                            // With nothing left to fall or clear, any block in row 3 of temframe
                            // ends the game; otherwise the chain count resets and a new piece
                            // spawns.
                            if(checkfull(3)){
                                gameOver(false);
                            }else{
                                gameMain.flashHero();
                                combClear = 0;
                                createDownBrick();
                            }
                        }
                    }while(false);

                    currentFrame = maxFrame/2;
                }
                currentFrame++;
            }
            break;
            default:
                break;
        }
    }

    /**
     * Moves the piece down one row, or locks it into frame when the row below does not fit.
     * Locking copies the shape's non-null cells at the piece's offset and switches to STATE_ORDER,
     * so Logic starts settling on the next tick.
     */
    public void toBelow() {
        if (brick != null) {
            if (!checkcollide(downBrickX, downBrickY + 1, brick.block, frame)) {
                for (int i = 2; i >= 0; i--) {
                    for (int j = 0; j < 3; j++) {
                        if (brick.block[i][j] != null) {
                            frame[downBrickY + i][downBrickX + j] = brick.block[i][j];
                        }
                    }
                }
                // Row 6 is measured from the piece's top row, so a lock this high triggers the
                // hero's scared action.
                if (downBrickY <= 6) {
                    //方块落在第6行以上时,让主角做被吓动作
                    gameMain.hero.doAction(Hero.ACTION_SCARE);
                }
                brick = null;
                state = STATE_ORDER;
                return;
            }
            // Each step refreshes temframe and the forecast row, and restarts the tick count.
            downBrickY++;
            updata();
            currentFrame = 0;
        }
    }
    
    
    /**
     * Spawns the next piece at row 1, column 3, shifted by checkCollideWall so its occupied
     * columns start at 3 and stay on the grid. The spawn itself checks no collision; a full board
     * is caught earlier by checkfull(3). Starting the counter at half of maxFrame makes the first
     * step come sooner.
     */
    public void createDownBrick(){
        brick = getBricks();
        downBrickY = 1;
        downBrickX = 3;
        downBrickX += checkCollideWall(downBrickX,brick);
        updata();
        state = STATE_DOWN;
        currentFrame = maxFrame/2 ;
    }

    //瞬间到最低点
    public void toForeCastDown() {
        // Hard drop. Each cell of the piece falls on its own to the lowest empty cell in its
        // column, scanning from row 17 upward; shape rows are handled bottom first, so lower cells
        // land first. A shape with an overhang therefore comes apart into its columns. minY keeps
        // the highest row filled, for the scare check.
        if (brick != null) {
            downBrickY = foreCastY;
            currentFrame = maxFrame;
            int z = 17,minY = 99;
            for (int i = 2; i >= 0; i--) {
                for (int j = 0; j < 3; j++) {
                    if (brick.block[i][j] != null) {
                        for(z=17;z>=0;z--){
                            if(frame[z][downBrickX + j] == null){
                                frame[z][downBrickX + j] = brick.block[i][j];
                                // Piece cells are nulled as they land, so the brick's shape is
                                // empty afterward.
                                brick.block[i][j] = null;
                                if(z<minY){
                                    minY = z;
                                }
                                break;
                            }
                        }
                    }
                }
            }
            if(minY<=6){
                //方块落在第6行以上时,让主角做被吓动作
                gameMain.hero.doAction(Hero.ACTION_SCARE);
            }
            // The brick is still set here, but its shape is empty, so temframe becomes a plain
            // copy of frame.
            copy();
            brick = null;
            currentFrame =0;
            state = STATE_ORDER;
            FairySound.PlaySound(2);
        }

    }

    /**
     * Returns the column shift for a new piece. rx is the rightmost occupied grid column (brickX
     * plus the shape index), and lx is the leftmost occupied shape column. If rx is past the last
     * column, the piece shifts left by the overflow: rx = BlockRow gives -1. Otherwise a shape
     * whose left column is empty shifts left by lx; a shape filling columns 1..2 at brickX 3 gets
     * -1 and then occupies grid columns 3..4.
     */
    private int checkCollideWall(int brickX,Bricks brick){
        int offset = 0;

        int rx=0,lx=0;
        boolean isHave;
        for(int i=0;i<brick.block[0].length;i++){
            isHave = false;
            for(int j=0;j<brick.block.length;j++){
                if(brick.block[j][i]!=null){
                    isHave = true;
                }
            }
            if(isHave){
                rx = brickX+i;
            }
        }
        for(int i=0;i<brick.block[0].length;i++){
            isHave = false;
            for(int j=0;j<brick.block.length;j++){
                if(brick.block[j][i]!=null){
                    isHave = true;
                }
            }
            if(isHave){
                lx = i;
                break;
            }
        }

        if(rx>=BlockRow){
            offset = (BlockRow-rx)-1;
        }else if(lx>0){
            offset = -lx;
        }

        return offset;
    }

    /**
     * checkcollide returns true when the target position fits, so the piece moves only then.
     * Returns whether it moved.
     */
    public boolean toLeft() {
        boolean moved = false;
        if (brick != null && checkcollide(downBrickX - 1, downBrickY, brick.block, frame)){
            downBrickX--;
            updata();
            FairySound.PlaySound(0);
            moved = true;
        }

        return moved;
    }

    /**
     * brick.checkColor changes the piece; temframe and the forecast row are then rebuilt for its
     * new form.
     */
    public void toRoll() {
        if (brick != null) {
            brick.checkColor();
            updata();
            FairySound.PlaySound(1);
        }
    }

    public boolean toRight() {
        boolean moved = false;
        if (brick != null && checkcollide(downBrickX + 1, downBrickY, brick.block, frame)){
            downBrickX++;
            updata();
            FairySound.PlaySound(0);
            moved = true;
        }

        return moved;
    }

    /**
     * 同步当前的数据在临时数据里。
     */
    public void copy(){
        // Does nothing when no piece is active, leaving temframe as it was. Rows are cloned so
        // later writes into temframe never reach frame. Piece cells that are off the grid or over
        // a settled block are not overlaid.
        if (brick != null) {
            for (int k = 0; k < BlockLine; k++) {
                temframe[k] = frame[k].clone();
            }

            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    if((downBrickY + i >= 0 && downBrickY + i < BlockLine ) && (downBrickX + j >= 0 && downBrickX + j < BlockRow )){
                        if (brick.block[i][j] != null && temframe[downBrickY + i][downBrickX + j] == null )
                            temframe[downBrickY + i][downBrickX + j] = brick.block[i][j];
                    }
                }
            }
         }
    }
    
    /**
     * 刷新temframe
     */
    public void copyFlush(){
        // Makes temframe show only the settled blocks, with no active piece.
        for (int k = 0; k < BlockLine; k++) {
            temframe[k] = frame[k].clone();
        }
    }

    //检测到达的位置.
    public void checkBrickDownSite(){
        if (brick != null) {
            // foreCastY is the lowest row the piece can reach. It keeps its old value if no
            // collision is found within BlockLine rows.
            for (int i = 0; i < BlockLine; i++) {
                // checkcollide returns false at the first blocked offset i, so the landing row is
                // the one before it. A piece at row 1 first blocked at i = 5 gets foreCastY = 5;
                // blocked at i = 0, it gets downBrickY - 1.
                if(!checkcollide(downBrickX, downBrickY + i, brick.block, frame)){
                    foreCastY = downBrickY + i -1;
                    break;
                }
            }
        }
    }
    
    /**
     * Returns true when the 3x3 shape fits at box position (sX, sY), meaning every occupied cell
     * is inside the grid and over an empty frame cell. It first measures the shape's occupied
     * bounding box, then tests each occupied cell.
     */
    public boolean checkcollide(int sX, int sY,Block[][] block,Block[][] frame) {
        if(block!=null){
            boolean fits = true;
            // The minimums start at 3 and the maximums at 0, so the first occupied cell sets them.
            int max_sY = 0,min_sY = 3,max_sX = 0,min_sX = 3;
            for(int i=0;i<3;i++){
                for(int j=0;j<3;j++){
                    if(block[i][j]!=null){
                        if(j<min_sX){
                            min_sX = j;
                        }
                        if(j>max_sX){
                            max_sX = j;
                        }
                        if(i>max_sY){
                            max_sY = i;
                        }
                        if(i<min_sY){
                            min_sY = i;
                        }
                    }
                }
            }
            // The shape's bounding box is measured against the 18x8 grid; the column check allows
            // max_sX+sX == BlockRow, and any cell that still lands outside the grid is caught by
            // the index exception below and reported as a collision.
            fits = (max_sY+sY>17 || max_sX+sX>BlockRow || (sX + min_sX <0 ) ? false:true);
            // Rows are checked from 0, not from min_sY; empty shape cells are skipped by the null
            // test.
            for(int i=0;i<=max_sY;i++){
                for(int j=min_sX;j<=max_sX;j++){
                    try{
                         if((block[i][j] != null) && (frame[sY+i][sX+j]!=null)){
                              fits = false;
                         }
                    }catch (ArrayIndexOutOfBoundsException e) {
                        return false;
                    }
                }
            }
            return fits;
        }else{
            // A null shape never fits.
            return false;
        }
    }
    
    /**
     * Every move calls this: temframe is rebuilt first, then the landing forecast.
     */
    public void updata(){
        copy();
        checkBrickDownSite();
    }

    /**
     * Result list shared by checkClear and checkClearIs; each of them empties it before scanning.
     */
    Vector<Block> disBlock = new Vector<Block>();
    /**
     * Returns a clone of the preview and builds a new preview from a freshly rolled kind. On the
     * first call the preview is null, so an extra kind is rolled to build one to clone. The
     * do/while(false) body runs once.
     */
    private Bricks getBricks() {
        //得到方块的类型,
        Bricks bricks = null;
        do {
            int id = getBrickKind();
            if(nextBrick==null){
                int nextId = getBrickKind();
                nextBrick = getNormalBricks(nextId);
            }
            bricks = (Bricks) nextBrick.clone();
            nextBrick = getNormalBricks(id);
        } while (false);
        return bricks;
    }
    
    private int getBrickKind(){
        int randInt = Ftool.GetRandomInt(1000);
        int id;
        // Out of each 1000 rolls, 0-12 give PROPS_L, 13-25 give PROPS_N and 26-40 give PROPS_S,
        // but only once the score is above 60. Rolls 41-60 give PROPS_STONE once the score is above
        // 50. Every other roll gives a normal kind from GetRandomInt(7).
        if((randInt>=0 && randInt<=12) && gameMain.getScore()>60){
            id = PROPS_L;
        }else if((randInt>=13 && randInt<=25) && gameMain.getScore()>60){
            id = PROPS_N;
        }else if((randInt>=26 && randInt<=40) && gameMain.getScore()>60){
            id = PROPS_S;        //清除炸弹
        }else if((randInt>=41 && randInt<=60) && gameMain.getScore()>50){
            id = PROPS_STONE;
        }else{
            id = Ftool.GetRandomInt(7);
        }
        return id;
    }

    //设置方块CHAR,类型.
    private Bricks getNormalBricks(int id){
        // Every piece shares the Block sprite player loaded in the constructor.
        return new Bricks(player, id);
    }
    
    private void createDropBall(Block aniBlock){
        // Copies the color and position of the given block into a new Block in state 1, which the
        // drop manager then advances and paints each tick.
        Block temp = new Block(aniBlock.player, aniBlock.color);
        temp.setPosition(aniBlock.Pos.x, aniBlock.Pos.y);
        temp.setState((byte) 1);
        drop.AddAnDropBall(temp);
    }

    /**
     * Returns true as soon as any cell in the given row of temframe holds a block; Logic uses row
     * 3 as the loss line.
     */
    public boolean checkfull(int line){
        boolean isFlag = false;
        for(int i=0;i<BlockRow;i++){
            if(temframe[line][i]!=null){
                for(int z=0;z<BlockRow;z++){
                    
                }
                return true;
            }
        }
        return isFlag;
    }
    
    /**
     * Fills temframe row by row from row 17 up to row 3, using one color chosen at random for the
     * whole call. It stops after the first row that had any gap and returns that row's index, or
     * -1 if every row from 17 down to 3 was already full. Only temframe changes, so the next
     * copyFlush or copy replaces these blocks.
     */
    public int isFullAll(){
        boolean isHave = false;
        int color = Ftool.GetRandomInt(1, 7);
        for(int q=17;q>2;q--){
            for(int z=0;z<temframe[q].length;z++){
                if(temframe[q][z]==null){
                    temframe[q][z] = new Block(player, (byte)color);
                    isHave = true;
                }
            }
            if(isHave){
                return q;
            }
        }
        return -1;
    }
    
    public void gameOver(boolean isSuccess){
        // A loss switches to the failed state with sound 8; a win plays sound 7 and switches to
        // the success state.
        if(isSuccess==false){
            gameMain.setState(GameMain.GAMEFAILD,true);
            FairySound.PlaySound(8);
        }else{
            FairySound.PlaySound(7);
            gameMain.setState(GameMain.GAMESUCCESS,true);
        }
    }

    /**
     * Writes each cell of frame, then of temframe, row by row: int -1 for an empty cell, or int 1
     * followed by the color byte. Then comes a presence flag, id and piece data for the active
     * piece and the preview, and finally nine ints. LoadData reads in exactly this order.
     */
    public void SaveData(DataOutputStream dos)throws Exception{
        int i,j;
        for(i=0;i<frame.length;i++){
            for(j=0;j<frame[i].length;j++){
                if(frame[i][j] == null){
                    dos.writeInt(-1);
                }else{
                    dos.writeInt(1);
                    dos.writeByte(frame[i][j].color);
                }
            }
        }

        for (i=0;i<temframe.length;i++){
            for(j=0;j<temframe[i].length;j++){
                if(temframe[i][j] == null){
                    dos.writeInt(-1);
                }else{
                    dos.writeInt(1);
                    dos.writeByte(temframe[i][j].color);
                }
            }
        }

        if(brick == null){
            dos.writeBoolean(false);
        }else{
            dos.writeBoolean(true);
            dos.writeInt(brick.brickId);
            brick.SaveData(dos);
        }
        if(nextBrick == null){
            dos.writeBoolean(false);
        }else{
            dos.writeBoolean(true);
            dos.writeInt(nextBrick.brickId);
            nextBrick.SaveData(dos);
        }

        dos.writeInt(foreCastY);
        dos.writeInt(downBrickY);
        dos.writeInt(downBrickX);

        dos.writeInt(combClear);
        dos.writeInt(currentFrame);
        dos.writeInt(maxFrame);
        dos.writeInt(curRunTime);
        dos.writeInt(maxRunTime);
        dos.writeInt(speed);
    }

    /**
     * A cell stored as -1 leaves the existing cell as it is, so this expects both grids to be
     * empty beforehand.
     */
    public void LoadData(DataInputStream dis)throws Exception{
        int i,j;
        for(i=0;i<frame.length;i++){
            for(j=0;j<frame[i].length;j++){
                int flag = dis.readInt();
                if(flag==1){
                    frame[i][j] = new Block(player, dis.readByte());
                }
            }
        }

        for (i=0;i<temframe.length;i++){
            for(j=0;j<temframe[i].length;j++){
                int flag = dis.readInt();
                if(flag==1){
                    temframe[i][j] = new Block(player, dis.readByte());
                }
            }
        }

        if(dis.readBoolean()){
            // The stored id is read and discarded; the piece object comes from getBricks, and
            // Bricks.LoadData then reads its saved state into it.
            dis.readInt();
            brick = getBricks();
            brick.LoadData(dis);
        }
        if(dis.readBoolean()){
            dis.readInt();
            nextBrick = getBricks();
            nextBrick.LoadData(dis);
        }

        foreCastY = dis.readInt();
        downBrickY = dis.readInt();
        downBrickX = dis.readInt();

        combClear = dis.readInt();
        currentFrame = dis.readInt();
        maxFrame = dis.readInt();
        curRunTime = dis.readInt();
        maxRunTime = dis.readInt();
        speed = dis.readInt();
        // For speeds 0..9 this replaces the loaded maxFrame with the level's table value.
        setGameSpeed(speed);
    }
}
