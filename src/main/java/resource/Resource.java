package resource;

/** A journaled cache that NetworkRouteTask (other kinds) trims and rebuilds while it has a writer. */
public abstract class Resource {
    public Object writer;
    public int pendingOps;

    public abstract void trim();

    public abstract boolean needsRebuild();

    public abstract void rebuild();
}
