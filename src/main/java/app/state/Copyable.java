/*
 * Contract for objects that return a copy of themselves as Copyable.
 */
package app.state;

public interface Copyable
{
    Copyable copy();
}
