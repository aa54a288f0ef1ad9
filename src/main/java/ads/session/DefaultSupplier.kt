/*
 * Holds a private lambda that returns DefaultProvider.instance each time it is invoked.
 */
package ads.session

private val supplier = { DefaultProvider.instance }
