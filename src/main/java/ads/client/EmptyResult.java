package ads.client;

/** An ad manager that has no ad: what a creation gives when nothing can be shown. */
final class EmptyResult {
}
