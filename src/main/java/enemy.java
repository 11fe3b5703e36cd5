/*
 * A player subclass whose run falls once dead, idles while parent.p.dead holds, or else steps two
 * pixels per axis toward parent.p's offset point, calls parent.hurt(1) within 50 on both axes, and
 * may add a shot.
 */
import java.awt.Color;
import java.awt.GradientPaint;

class enemy extends player {
    int health;
    public enemy(controller parent) {
        super(parent);
        gp1 = new GradientPaint(x, y, new Color( 255, 50,  0), x, y+h, new Color( 150, 50,  0), true);
        x = 0;
        y = 0;
        health = 1;
    }
    public int target(int i) {
        if(i == 0) return parent.p.x + parent.p.cox;
        else return parent.p.y+ parent.p.coy;
    }
    public void run() {
        if(dead) {
            vy+= .2;
            y+=vy;
        }else if(parent.p.dead) {
            // the player is dead, so the enemy stays still
        }else {
            int xdiff = parent.p.x + parent.p.cox - (x + cox);
            int ydiff = parent.p.y + parent.p.coy - (y + coy);
            if(xdiff > 0) x+=2;
            else if(xdiff < 0) x-=2;
            if(ydiff > 0) y+=2;
            else if(ydiff < 0) y-=2;
            if(Math.abs(xdiff) <50 && Math.abs(ydiff) < 50) {
                parent.hurt(1);
            }
            // Fire chance per call grows with the square of parent.level: level 0 gives 0.005,
            // level 10 gives 0.025.
            if(Math.random() < (.002*parent.level*parent.level/10)+.005 && !parent.p.dead) {
                xdiff = parent.p.x + parent.p.cox - (x + cox);
                ydiff = parent.p.y + parent.p.coy - (y + coy);
                double length = Math.sqrt(xdiff*xdiff + ydiff*ydiff);
                // Scales the offset to length 5, then truncates: offset 30, 40 gives velocity 3,
                // 4.
                parent.s.add(new shot(x + cox, y + coy, (int)(xdiff*(5/length)), (int)(ydiff*(5/length)), false));
            }
        }
    }
}
