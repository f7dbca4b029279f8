package app.cert

import java.security.cert.X509Certificate

/**
 * Finds the certificate that issued a given certificate, or null.
 */
interface IssuerFinder {
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
