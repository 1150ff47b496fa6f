/*
 * Failed-condition error listing the required user info: {"email","phone"} ends "email, phone."
 */
package one.auth

public class UserInfoRegistrationRequiredError(
    requiredUserInfo: Set<String>
) : FailedConditionError(
    message =
    "The requested resource requires the end user registers additional information: " +
        requiredUserInfo.joinToString(", ") + "."
)
