/*
 * Tests the chase game held in controller. Before each test main runs on the event thread, the
 * showing controller is found, whether its timer was running is recorded, and then the timer is
 * stopped. tick then calls actionPerformed directly, so every test steps the game a known number
 * of times and checks fields and painted pixels afterwards. Gui's close disposes the windows after
 * each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class ChaseTest extends Gui {
    
    controller c;
    enemy e;
    boolean running;
    
    /** Starts the game as main does, then stops its timer so that the test does the ticks. */
    @Before
    public void start() throws Exception {
        // Running main on the event thread means the frame is built and the timer is stopped there
        // before any tick.
        edt(() -> {
            controller.main(null);
            // The controller is taken from the showing window, the frame that main made.
            for(Window w : Window.getWindows()) if(w.isShowing()) c = find(w, controller.class).get(0);
            running = c.timer.isRunning();
            c.timer.stop();
        });
        // At level 1 addEnemies creates exactly one enemy.
        e = c.enemies.get(0);
    }
    
    void tick(int n) throws Exception {
        edt(() -> {
            for(int i = 0; i < n; i++) c.actionPerformed(null);
        });
    }
    
    void key(int id, int code) throws Exception {
        // The synthetic event reaches the Keys listener as a real key press or release would.
        edt(() -> c.dispatchEvent(new KeyEvent(c, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
    }
    
    @Test
    public void enemyChasesTheLivePlayer() throws Exception {
        // One tick is expected to move the enemy 2 along each axis toward the live player, and no
        // tick is expected to move it once the player is dead.
        tick(1);
        assertEquals(2, e.x);
        assertEquals(2, e.y);
        c.p.dead = true;
        tick(1);
        assertEquals(2, e.x);
        assertEquals(2, e.y);
    }
    
    @Test
    public void contactHurtsAndKillsThePlayer() throws Exception {
        // The enemy is placed overlapping the player; with health 2, each tick of contact is
        // expected to cost 1.
        e.x = c.p.x + 10;
        e.y = c.p.y;
        c.health = 2;
        int y = c.p.y;
        tick(1);
        assertEquals(1, c.health);
        assertEquals(10, c.shaking);
        assertEquals(10, c.p.damage);
        tick(1);
        assertTrue(c.p.dead);
        assertEquals(-10, c.p.vy, 0);
        tick(1);
        // hurt sets vy to -10, so the player first rises; gravity of 0.2 a tick then brings it
        // below the panel within 200 ticks.
        assertTrue(c.p.y < y);
        tick(200);
        assertTrue(c.p.y > c.getHeight());
    }
    
    @Test
    public void enemyShotFliesAndHurtsThePlayer() throws Exception {
        // Keeping the enemy straight above the player, this ticks up to 5000 times until a shot
        // appears.
        for(int i = 0; i < 5000 && c.s.isEmpty(); i++) {
            e.x = c.p.x;
            e.y = 0;
            tick(1);
        }
        shot b = c.s.get(0);
        // The first shot is expected to fly straight down at speed 5.
        assertEquals(0, b.vx);
        assertEquals(5, b.vy);
        for(int i = 0; i < 1000 && c.health == 100; i++) {
            e.x = c.p.x;
            e.y = 0;
            tick(1);
        }
        // One hit costs 10, starts the shake and removes the shot.
        assertEquals(90, c.health);
        assertEquals(10, c.shaking);
        assertFalse(c.s.contains(b));
    }
    
    @Test
    public void arrowKeysMoveAndAClickKillsTheEnemy() throws Exception {
        int x = c.p.x, y = c.p.y;
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
        // Speed 4 for two ticks gives 8; the tick after the release must not move the player.
        tick(2);
        key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
        key(KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
        tick(1);
        assertEquals(x + 8, c.p.x);
        assertEquals(y - 8, c.p.y);
        e.x = c.p.x;
        e.y = c.p.y - 300;
        // The click is on the enemy's centre, straight above the player's centre, so the shot
        // flies straight up at about speed 8.
        edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, e.x + 25, e.y + 25, 1, false)));
        for(int i = 0; i < 100 && !e.dead; i++) tick(1);
        assertTrue(e.dead);
        tick(100);
        assertFalse(c.enemies.contains(e));
    }
    
    @Test
    public void clearingTheEnemiesRaisesTheLevel() throws Exception {
        // A y of 1000 is below the 600-pixel panel, so the dead enemy is removed and the empty
        // list starts level 2.
        e.dead = true;
        e.y = 1000;
        tick(1);
        assertEquals(2, c.level);
        assertEquals(2, c.enemies.size());
        // With width 600 and level 2 the new enemies are placed at x 0 and 300.
        assertEquals(0, c.enemies.get(1).y);
        assertNotEquals(c.enemies.get(0).x, c.enemies.get(1).x);
    }
    
    @Test
    public void windowShowsTheGame() throws Exception {
        // running was recorded before the stop, so this checks that main started the timer.
        assertTrue(c.isShowing() && running);
        assertEquals(600, c.getWidth());
        BufferedImage alive = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        BufferedImage over = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        c.p.damage = 10;
        edt(() -> c.paint(alive.getGraphics()));
        // damage 10 makes the player's centre yellow, and the enemy's centre must differ from the
        // background at (5, 5).
        assertEquals(Color.yellow.getRGB(), alive.getRGB(c.p.x + 25, c.p.y + 25));
        assertNotEquals(alive.getRGB(5, 5), alive.getRGB(e.x + 25, e.y + 25));
        c.p.dead = true;
        edt(() -> c.paint(over.getGraphics()));
        boolean text = false;
        // The message is drawn from x 270 at baseline 300, so this box around the centre covers
        // it.
        for(int x = 250; x < 350; x++) for(int y = 280; y < 310; y++) text |= alive.getRGB(x, y) != over.getRGB(x, y);
        assertTrue(text);
    }
}
