import java.awt.Color;
import java.awt.GradientPaint;

class player {
    controller parent;
    int x, y, w, h, cox, coy, damage;
    double vx, vy;
    boolean dead;
    GradientPaint gp1;
    public player(controller parent) {
        this.parent = parent;
        // The player starts near the bottom middle of the panel, a 50 by 50 body.
        x = 275;
        y = 450;
        w = 50;
        h = 50;
        cox = w/2;
        coy = h/2;
        gp1 = new GradientPaint(x, y, new Color( 0, 150, 255), x, y+h, new Color( 0, 50, 150), true);
    }
    public void run() {
        if(dead) {
            // A dead player falls as a dead enemy does.
            vy+= .2;
            y+=vy;
        }else {
            x+=vx;
            y+=vy;
        }
        // While damage is above 0 the player is drawn in the hit colour.
        if(damage > 0) damage--;
    }
}
