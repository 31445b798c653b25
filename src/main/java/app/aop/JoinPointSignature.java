/*
 * Describes the member at a join point: its name, modifiers, declaring type and short and long
 * string forms.
 */
package app.aop;

/**
 * 连接程序签名
 */
@SuppressWarnings("rawtypes")
public interface JoinPointSignature {

    int getModifiers();

    String getName();

    Class getDeclaringType();

    String getDeclaringTypeName();

    String toLongString();

    String toShortString();

    @Override
    String toString();
}
