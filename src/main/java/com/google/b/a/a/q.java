/*
 * Timer task that, each time it fires, calls a static method of o with its stored owner and false.
 */
package com.google.b.a.a;

import java.util.TimerTask;

final class q extends TimerTask
{
  private o owner;

  private q(o owner)
  {
    this.owner = owner;
  }

  /**
   * The byte argument is ignored and only picks this overload.
   */
  q(o owner, byte marker)
  {
    this(owner);
  }

  @Override
  public final void run()
  {
    o.access$700(this.owner, false);
  }
}
