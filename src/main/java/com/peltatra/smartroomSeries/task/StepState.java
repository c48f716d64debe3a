package com.peltatra.smartroomSeries.task;

final class StepState
{
  // Requested step, -1 when none
  private int current;

  // Target scene index used with step 4
  private int target;

  StepState(GameScene scene)
  {
  }

  public int getCurrent()
  {
    return current;
  }

  public void setCurrent(int current)
  {
    this.current = current;
  }

  public int getTarget()
  {
    return target;
  }

  public void setTarget(int target)
  {
    this.target = target;
  }

  /**
   * Both -1 means no request. GameScene's constructor calls this because the fields start at 0.
   */
  public void reset()
  {
    current = -1;
    target = -1;
  }
}
