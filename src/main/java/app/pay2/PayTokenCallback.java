package app.pay2;

/**
 * Declares nothing; TokenChannel casts it to PayOrderTokenListener before reporting the phone
 * number, so other types fail.
 */
public interface PayTokenCallback {

}
