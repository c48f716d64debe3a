/*
 * Turns one JSON rule object into an immutable AdRule made of a name, an operation type and a
 * content type. Parsing fills an AdRuleBuilder, which the private constructor then copies.
 */
package jp.valmedex.icon;

import org.json.JSONException;
import org.json.JSONObject;

final class AdRule
{
  private final String name;
  private final ContentType contentType;
  private final OperationType operation;

  private AdRule(AdRuleBuilder builder)
  {
    this.name = builder.name;
    this.operation = builder.operation;
    this.contentType = builder.contentType;
  }

  /**
   * Codes not found in their lookup table map to NONE, and either NONE makes this return null
   * instead of throwing. The operation is checked before the content type, and "nm" is read last.
   * So a missing name key throws JSONException only when both codes are valid. A missing "oat" or
   * "ct" key always throws.
   */
  static final AdRule parse(JSONObject json) throws JSONException
  {
    AdRuleBuilder builder = new AdRuleBuilder();

    int operationCode = json.getInt("oat");

    OperationType mapOperation = (OperationType) IconSettings.lookup(OperationType.all(), Integer.valueOf(operationCode), OperationType.NONE);

    if (mapOperation == OperationType.NONE) {
      return null;
    }
    builder.operation = mapOperation;

    int contentTypeCode = json.getInt("ct");

    ContentType mapContent = (ContentType) IconSettings.lookup(ContentType.all(), Integer.valueOf(contentTypeCode), ContentType.NONE);

    if (mapContent == ContentType.NONE) {
      return null;
    }
    builder.contentType = mapContent;

    builder.name = json.getString("nm");

    return new AdRule(builder);
  }

  final String getName() {
    return this.name;
  }

  final OperationType getOperation() {
    return this.operation;
  }

  final ContentType getContentType() {
    return this.contentType;
  }
}
