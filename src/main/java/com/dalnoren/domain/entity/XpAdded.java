/*
 * Mutable holder of experience figures: current and next level, their xp values, current xp, the
 * amount added and a new-level flag. Nothing is derived or checked here; each value is set and
 * read back as given.
 */
package com.dalnoren.domain.entity;

public class XpAdded {
  /**
   * Every int starts at 0 and newLevel at false until a setter runs.
   */
  private int currentLevel;
  private int currentLevelXp;
  private int currentXp;
  private int nextLevel;
  private int nextLevelXp;
  private int xpAdded;
  private boolean newLevel;

  public int getCurrentLevel() {
    return currentLevel;
  }

  public void setCurrentLevel(int currentLevel) {
    this.currentLevel = currentLevel;
  }

  public int getCurrentXp() {
    return currentXp;
  }

  public void setCurrentXp(int currentXp) {
    this.currentXp = currentXp;
  }

  public int getNextLevel() {
    return nextLevel;
  }

  public void setNextLevel(int nextLevel) {
    this.nextLevel = nextLevel;
  }

  public int getNextLevelXp() {
    return nextLevelXp;
  }

  public void setNextLevelXp(int nextLevelXp) {
    this.nextLevelXp = nextLevelXp;
  }

  public int getXpAdded() {
    return xpAdded;
  }

  public void setXpAdded(int xpAdded) {
    this.xpAdded = xpAdded;
  }

  public boolean isNewLevel() {
    return newLevel;
  }

  public void setNewLevel(boolean newLevel) {
    this.newLevel = newLevel;
  }

  public void setCurrentLevelXp(int currentLevelXp) {
    this.currentLevelXp = currentLevelXp;
  }

  public int getCurrentLevelXp() {
    return currentLevelXp;
  }
}
