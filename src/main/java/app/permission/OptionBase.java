/*
 * Empty abstract root type that groups option markers such as DefaultOption.
 */
package app.permission;

public abstract class OptionBase {}
