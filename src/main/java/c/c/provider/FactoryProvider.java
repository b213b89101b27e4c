package c.c.provider;

import c.c.factory.ObjectFactory;

public interface FactoryProvider
{
    /**
     * Returns an ObjectFactory; whether it is new or shared depends on the implementation.
     */
    ObjectFactory getFactory();
}
