/*
 * Mutable holder that AdRule.parse fills before the private AdRule constructor copies it.
 */
package jp.valmedex.icon;

final class AdRuleBuilder
{
  String name;
  OperationType operation;
  ContentType contentType;
}
