/*
 * Stand-in for the Play services' certificate data base class, which certificates extend.
 */
package certdata;

public abstract class CertDataBinder implements CertData
{
}
