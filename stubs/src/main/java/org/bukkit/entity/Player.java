// Stand-in for the Bukkit API, not the real one: a player with a name, last damage and killer.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public class Player {

    private final String name;
    private final EntityDamageEvent lastDamageCause;
    private final Player killer;

    public Player(String name, EntityDamageEvent lastDamageCause, Player killer) {
        this.name = name;
        this.lastDamageCause = lastDamageCause;
        this.killer = killer;
    }

    public String getName() {
        return name;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public Player getKiller() {
        return killer;
    }
}
