package unnamed;

@Deprecated
public interface LegacyHost extends MessageHost {
    Host getHost();
}
