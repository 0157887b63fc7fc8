package adapter;

/**
 * このインターフェースはAdapterパターンを便宜的なものにする為に設定されているインターフェースです。
 * 
 */
public interface IAdapter {

	/**
	 * Adapterの発動後の最初に行う処理です。
	 * このAdapterを実行できるかどうかの判断を行います。
	 * @return 実行結果(-1の場合は以降の処理を実行しない)
	 */
	int start();
	
	/**
	 * 実際の処理を行う箇所です。
	 * @throws Exception 処理全般が失敗した際に発生
	 */
	void execute() throws Exception;
	
	/**
	 * 一連の処理が終了後に行う処理です。
	 */
	void finish();

}
