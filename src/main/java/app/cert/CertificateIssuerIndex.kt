package app.cert

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * X.509 证书颁发者查找器
 *
 * 通过主题精确匹配索引快速定位颁发者证书
 *
 * 1. 在索引中查找匹配的颁发者
 * 2. 验证公钥签名是否正确
 * 3. 找不到时返回 null
 *
 * @property certToPubKeyMap 颁发者主题 -> 候选颁发者证书集合
 */
class CertificateIssuerIndex(vararg caCerts: X509Certificate) : IssuerFinder {
    // 颁发者主题 -> 候选颁发者证书集合的映射
    val certToPubKeyMap = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    /**
     * 初始化索引
     *
     * 构建颁发者证书索引
     */
    init {
        // 遍历所有候选颁发者证书
        for (issuer in caCerts) {
            // 获取颁发者证书的主题
            val issuerSubject = issuer.subjectX500Principal
            // 查找该主题对应的证书集合，不存在则创建
            val issuerCandidates = certToPubKeyMap.getOrPut(issuerSubject) { mutableSetOf() }
            // 添加证书到集合
            issuerCandidates.add(issuer)
        }
    }

    /**
     * 查找证书颁发者
     *
     * @param cert X.509 证书
     * @return 找到的颁发者证书，找不到时返回 null
     */
    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        // 获取证书的颁发者主题
        val issuerSubject = cert.issuerX500Principal
        // 从索引中获取候选颁发者证书
        val candidates = certToPubKeyMap[issuerSubject]

        // 如果没有候选证书，返回 null
        if (candidates == null) {
            // No certificate with a matching subject means no issuer; no signature is checked in
            // that case.
            return null
        }

        // 遍历候选证书，验证签名
        for (potentialIssuer in candidates) {
            // Certificates sharing a subject are all candidates; the first whose public key
            // verifies cert's signature wins, in the order they were passed to the constructor.
            val isVerified = try {
                cert.verify(potentialIssuer.publicKey)
                true
            } catch (e: Exception) {
                // Any exception from verify, whether a bad signature or an unsupported key or
                // algorithm, counts as not issued by this candidate.
                false
            }
            if (isVerified) return potentialIssuer
        }

        // 没有找到有效的颁发者证书
        return null
    }

    /**
     * 判断两个颁发者查找器是否相等
     *
     * @param otherObj 另一个对象
     * @return 如果相等返回 true
     */
    override fun equals(otherObj: Any?): Boolean {
        // 同一对象，直接返回 true
        if (otherObj === this) return true

        // 检查类型是否为 CertificateIssuerIndex
        return if (otherObj is CertificateIssuerIndex) {
            // 比较索引映射
            otherObj.certToPubKeyMap == certToPubKeyMap
        } else {
            // 类型不匹配，返回 false
            false
        }
    }

    /**
     * 计算哈希码
     *
     * @return 哈希码
     */
    override fun hashCode(): Int = certToPubKeyMap.hashCode()
}
