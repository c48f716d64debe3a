/*
 * Immutable record of an ad's id, status and content type, copied from a builder.
 */
package jp.valmedex.icon;

import org.json.JSONException;
import org.json.JSONObject;

final class AdStatus
{
  private final int id;
  private final StatusType status;
  private final ContentType contentType;

  AdStatus(AdStatusBuilder builder)
  {
    this.id = builder.id;
    this.status = builder.status;
    this.contentType = builder.contentType;
  }

  /**
   * Writes the numeric codes of the status and content type, not their names, under the short keys
   * "st" and "ct".
   */
  final JSONObject toJson()
    throws JSONException
  {
    JSONObject json = new JSONObject();
    json.put("id", this.id);
    json.put("st", this.status.getCode());
    json.put("ct", this.contentType.getCode());
    return json;
  }
}
