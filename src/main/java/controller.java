/*
 * Runs a Swing game on one panel. A Swing timer calls actionPerformed every 20 ms; each call
 * advances the player and the shots and enemies, removes finished shots and fallen dead enemies,
 * and then repaints. Key presses set the player's velocity through move, and mouse presses add
 * player shots aimed at the click. The shot class calls hurt and reads enemies and p, so health,
 * shaking and the lists are shared state. The constructor builds everything but does not start the
 * timer; main starts it only after the frame is visible and focused.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class controller extends JPanel implements ActionListener {
    player p;
    /**
     * shaking counts down the ticks left to draw the shaken picture, and level is how many enemies
     * the next addEnemies call creates.
     */
    int health, shaking, level;
    ArrayList<shot> s;
    ArrayList<enemy> enemies;
    Timer timer;
    
    public controller() {
        setPreferredSize(new Dimension(600, 600));
        setFocusable(true);
        p = new player(this);
        health = 100;
        level = 1;
        s = new ArrayList<shot>();
        enemies = new ArrayList<enemy>();
        addEnemies();
        addKeyListener(new Keys());
        addMouseListener(new Mouse());
        // The timer is created stopped, so nothing moves until main or a caller starts it.
        timer = new Timer(20, this);
    }
    
    public void addEnemies() {
        // One enemy a level, spread along the top edge.
        for(int i = 0; i < level; i++) {
            enemy e = new enemy(this);
            // getPreferredSize is used because the panel has no real width yet when the
            // constructor calls this; for level 3 and width 600 the x values are 0, 200 and 400,
            // and multiplying before dividing keeps integer rounding small.
            e.x = i*getPreferredSize().width/level;
            enemies.add(e);
        }
    }
    
    /**
     * Lowers the player's health and shakes the picture; at 0 or below the player dies and hops up.
     */
    public void hurt(int n) {
        health-= n;
        shaking = 10;
        p.damage = 10;
        if(health <= 0) {
            p.dead = true;
            p.vy = -10;
            p.vx = 0;
        }
    }
    
    /**
     * One tick. Shots run before the enemies, so a new shot first moves on the next tick.
     */
    public void actionPerformed(ActionEvent a) {
        if(shaking > 0) shaking--;
        p.run();
        s.removeIf(b -> b.run(this));
        for(enemy e : enemies) e.run();
        // A dead enemy stays in the list, and so keeps being run and drawn, until its y passes the
        // panel height.
        enemies.removeIf(e -> e.dead && e.y > getHeight());
        // A new wave starts only when the list is empty after removal; going from level 1 to level
        // 2 adds two enemies.
        if(enemies.isEmpty()) {
            level++;
            addEnemies();
        }
        repaint();
    }
    
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        // While shaking the whole picture is offset by a few random pixels.
        if(shaking > 0) g2.translate((int)(Math.random()*7) - 3, (int)(Math.random()*7) - 3);
        // The player's colour stays yellow while damage, set by hurt and counted down by
        // player.run, is above 0.
        g2.setPaint(p.damage > 0 ? Color.yellow : p.gp1);
        g2.fillRect(p.x, p.y, p.w, p.h);
        for(enemy e : enemies) {
            g2.setPaint(e.gp1);
            g2.fillRect(e.x, e.y, e.w, e.h);
        }
        g2.setColor(Color.black);
        // Each shot is a 6-pixel circle centred on its point.
        for(shot b : s) g2.fillOval(b.x - 3, b.y - 3, 6, 6);
        g2.drawString("Health: " + health + "   Level: " + level, 10, 20);
        if(p.dead) g2.drawString("Game over", getWidth()/2 - 30, getHeight()/2);
    }
    
    /**
     * Speed 0 is used on release, so releasing LEFT sets vx to 0 even if RIGHT is still held; keys
     * other than the four arrows are ignored.
     */
    public void move(int key, int speed) {
        if(key == KeyEvent.VK_LEFT) p.vx = -speed;
        else if(key == KeyEvent.VK_RIGHT) p.vx = speed;
        else if(key == KeyEvent.VK_UP) p.vy = -speed;
        else if(key == KeyEvent.VK_DOWN) p.vy = speed;
    }
    
    class Keys extends KeyAdapter {
        public void keyPressed(KeyEvent k) {
            // Keys are ignored once the player is dead, so the fall velocity set by hurt is not
            // overwritten.
            if(!p.dead) move(k.getKeyCode(), 4);
        }
        public void keyReleased(KeyEvent k) {
            if(!p.dead) move(k.getKeyCode(), 0);
        }
    }
    
    class Mouse extends MouseAdapter {
        public void mousePressed(MouseEvent m) {
            if(p.dead) return;
            // The shot flies from the player's centre toward the click at about speed 8.
            int xdiff = m.getX() - (p.x + p.cox);
            int ydiff = m.getY() - (p.y + p.coy);
            // For example, a click 30 right and 40 below the centre gives length 50, so vx =
            // (int)(30*0.16) = 4 and vy = (int)(40*0.16) = 6; truncation makes the real speed a
            // little below 8.
            double length = Math.sqrt(xdiff*xdiff + ydiff*ydiff);
            s.add(new shot(p.x + p.cox, p.y + p.coy, (int)(xdiff*(8/length)), (int)(ydiff*(8/length)), true));
        }
    }
    
    public static void main(String[] args) {
        JFrame f = new JFrame("Chase");
        controller c = new controller();
        f.add(c);
        f.pack();
        f.setResizable(false);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setVisible(true);
        // The key listener only receives events while the panel has focus, and the panel can only
        // take focus once the frame is showing.
        c.requestFocusInWindow();
        c.timer.start();
    }
}
