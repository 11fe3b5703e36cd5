class shot {
    int x, y, vx, vy;
    // true for the player's shot, false for an enemy's
    boolean mine;
    public shot(int x, int y, int vx, int vy, boolean mine) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.mine = mine;
    }
    /**
     * Moves one tick and returns true once the shot has hit or left the panel.
     */
    public boolean run(controller parent) {
        x+=vx;
        y+=vy;
        if(mine) {
            for(enemy e : parent.enemies) {
                if(!e.dead && hits(e)) {
                    e.health--;
                    if(e.health <= 0) e.dead = true;
                    return true;
                }
            }
        }else if(!parent.p.dead && hits(parent.p)) {
            parent.hurt(10);
            return true;
        }
        return x < 0 || y < 0 || x > parent.getWidth() || y > parent.getHeight();
    }
    boolean hits(player t) {
        return x >= t.x && x <= t.x + t.w && y >= t.y && y <= t.y + t.h;
    }
}
