/*
 * Stand-in for the Play services' object wrapper interface: a wrapper of one value.
 */
package dynamic;

public interface IObjectWrapper
{
}
