/*
 * Runnable that reports a content state to its controller, as LOADED when the state has content
 * and as NO_CONTENT otherwise.
 */
package jp.valmedex.icon;

final class StateChangeTask
  implements Runnable
{
  private AdController owner;
  private final AdContent state;

  StateChangeTask(AdController controller, AdContent state)
  {
    this.owner = controller;
    this.state = state;
  }

  @Override
  public final void run() {
    this.owner.dispatchEvent(this.state.hasContent() ? AdEvent.LOADED : AdEvent.NO_CONTENT);
  }
}
