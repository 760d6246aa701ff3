/* Stand-in for AGConnect's https module (not served here): the context provider in use. */
package provider;

public class ProviderRegistry {
    public static final ProviderRegistry instance = new ProviderRegistry();

    public ContextProvider provider;
}
