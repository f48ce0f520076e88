/*
 * Pairs a task with its result for the owning client; setTaskAndResult returns the same instance
 * so the fill can be chained.
 */
package mm.frame.http;

class Envelope<Task, Result> {

	final HttpClient client;
	private Task task;
	private Result result;

	Envelope(HttpClient client) {
		this.client = client;
	}

	public Task getTask() {
		return task;
	}

	public Envelope<Task, Result> setTaskAndResult(Task task, Result result) {
		setTask(task);
		setResult(result);
		return this;
	}

	public void setTask(Task task) {
		this.task = task;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

}
