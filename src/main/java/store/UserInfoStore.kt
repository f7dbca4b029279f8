/*
 * Copies a CommonBean.UserInfo field by field into a UserRecord and inserts it through the
 * database's getAnchorExtDao. The shared database is opened first when it has none. A null user,
 * or one with no userId, writes nothing.
 */
package store

import app.drawable.AppDatabase
import com.ov.network.biz.entity.CommonBean
import data.calllog.UserRecord

/**
 * Keeps a user's profile in the local `user` table, where UserInfoLoader2 finds it again.
 */
object UserInfoStore {
    @JvmStatic
    fun save(user: CommonBean.UserInfo?) {
        if (user == null) return
        val userId = user.userId
        if (userId.isNullOrEmpty()) return
        val database = AppDatabase.Holder.INSTANCE
        // The insert below needs getDatabase() to return a database, so the database is opened on
        // first use.
        if (database.getDatabase() == null) {
            database.open()
        }
        val record = UserRecord()
        record.userId = userId
        record.nickname = user.nickname
        record.avatar = user.avatar
        record.avatarUrl = user.avatarUrl
        // Null numeric fields such as gender, userType, grade and auditStatus are stored as 0.
        record.gender = user.gender ?: 0
        record.age = user.age
        record.userType = user.userType ?: 0
        record.level = user.level
        record.country = user.country
        record.avatarThumbUrl = user.avatarThumbUrl
        // Flags are stored as 1 or 0; the nullable isAnswer and isRecharge count null as 0.
        record.isFriend = if (user.isFriend) 1 else 0
        record.about = user.about
        record.birthday = user.birthday
        record.favors = user.favors
        record.unitPrice = user.unitPrice
        record.avatarMiddleThumbUrl = user.avatarMiddleThumbUrl
        record.language = user.language
        record.vipExpiryTime = user.vipExpiryTime
        record.email = user.email
        record.isAnswer = if (user.isAnswer == true) 1 else 0
        record.isRecharge = if (user.isRecharge == true) 1 else 0
        record.isVip = if (user.isVip) 1 else 0
        record.grade = user.grade ?: 0
        record.isShowReviewSupplementTips = if (user.isShowReviewSupplementTips) 1 else 0
        record.availableCoins = user.availableCoins
        record.auditStatus = user.auditStatus ?: 0
        record.followNum = user.followNum
        record.praiseNum = user.praiseNum
        record.ext = user.ext
        record.vipLevel = user.vipLevel
        database.getDatabase().getAnchorExtDao().insert(record)
    }
}
