package com.evmeno.skeeterbeater.kg.game.config;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One weighted group of a mode's distributions: the percent of the remaining enemies it takes each
 * round, how far that percent shifts when the mode changes, its place among the groups and the
 * enemy config names it draws from.
 */
@Root(name = "enemyGroup")
public class EnemyGroup {

    @Element
    private float percent;

    @Element(required = false)
    private float percentChange;

    @Element
    private int order;

    @ElementList
    private List<String> enemies;

    public float getPercent() {
        return percent;
    }

    public void setPercent(float pPercent) {
        percent = pPercent;
    }

    public float getPercentChange() {
        return percentChange;
    }

    public int getOrder() {
        return order;
    }

    public List<String> getEnemies() {
        return enemies;
    }
}
