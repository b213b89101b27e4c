package c.c.factory;

/**
 * Implementations decide what newInstance returns; callers get a plain Object and must cast.
 */
public interface ObjectFactory
{
    Object newInstance();
}
