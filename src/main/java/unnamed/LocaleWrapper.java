package unnamed;

public abstract class LocaleWrapper extends LocaleManager {
}
