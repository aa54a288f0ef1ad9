package dependencies

/** Hands the SDK's shared dependencies to an ad session; its callers read no member of it yet. */
interface DependencyProvider
